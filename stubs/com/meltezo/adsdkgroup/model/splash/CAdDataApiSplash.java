// Stand-in for the ad SDK (adsdkgroup): a splash ad served by the SDK's own API; loads the placeholder splash.
package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdDataApiSplash extends CAdSplashData<Object> {
    public CAdDataApiSplash(BaseAdRequestConfig config, AdLoadListener<CAdSplashData> listener) {
        super(config);
        deliver(listener);
    }
}
