// Stand-in for the ad SDK (adsdkgroup): a JH template feed ad; loads the placeholder ad.
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdDataJHTemplate extends CAdData<Object> {
    public CAdDataJHTemplate(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
