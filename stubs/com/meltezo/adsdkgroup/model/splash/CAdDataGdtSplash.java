// Stand-in for the ad SDK (adsdkgroup): a GDT splash ad, handed over at once and shown when rendered.
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdDataGdtSplash extends CAdSplashData<Object> {
    public CAdDataGdtSplash(Activity activity, BaseAdRequestConfig config) {
        super(config);
    }
}
