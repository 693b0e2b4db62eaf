// Stand-in for the ad SDK (adsdkgroup): a rewarded video; "playing" it reports shown, completed (reward earned) and closed.
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.utils.Ui;

import adlistener.RewardAdListener;

public class CAdVideoData<T> extends CAdData<T> {
    private RewardAdListener rewardAdListener;

    /** renderType: 1 the SDK plays the video itself (showAd), 2 the app shows it in its own page. */
    public CAdVideoData(BaseAdRequestConfig config, int renderType) {
        super(config, renderType);
    }

    public void setRewardAdListener(RewardAdListener listener) {
        rewardAdListener = listener;
    }

    public void showAd(Activity activity) {
        Ui.post(() -> {
            if (rewardAdListener != null) rewardAdListener.onAdShow();
        });
        Ui.post(() -> {
            if (rewardAdListener != null) rewardAdListener.onVideoComplete();
        });
        Ui.post(() -> {
            if (rewardAdListener != null) rewardAdListener.onAdClose();
        });
    }
}
