// Stand-in for the ad SDK (adsdkgroup): a GDT rewarded video; loads the placeholder video.
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdVideoGdtReward extends CAdVideoData<Object> {
    public CAdVideoGdtReward(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
