// Stand-in for the ad SDK (adsdkgroup): a JH splash ad, handed over at once and shown when rendered.
package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdDataJHSplash extends CAdSplashData<Object> {
    public CAdDataJHSplash(BaseAdRequestConfig config) {
        super(config);
    }
}
