// Stand-in for the ad SDK (adsdkgroup): a splash ad; shows the placeholder in its container and ends after a short time.
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.utils.Ui;

import adlistener.SplashAdListener;

public class CAdSplashData<T> extends CAdData<T> {
    /** How long the splash ad stays before it reports the time is over. */
    public static final long SHOW_MILLIS = 2000;

    private SplashAdListener splashAdListener;

    public CAdSplashData(BaseAdRequestConfig config) {
        super(config, 4);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public void renderSplash(Activity activity, ViewGroup container) {
        if (container == null) {
            Ui.post(() -> {
                if (splashAdListener != null) splashAdListener.onError("no container for the splash ad");
            });
            return;
        }
        Ui.showPlaceholder(container).setOnClickListener(v -> {
            if (splashAdListener != null) splashAdListener.onAdClicked();
        });
        Ui.post(() -> {
            if (splashAdListener != null) splashAdListener.onAdShow();
        });
        Ui.postDelayed(() -> {
            if (splashAdListener != null) splashAdListener.onAdTimeOver();
        }, SHOW_MILLIS);
    }
}
