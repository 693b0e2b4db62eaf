// Stand-in for the ad SDK (adsdkgroup): a GDT template feed ad; loads the placeholder ad.
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdDataGdtTemplate extends CAdData<Object> {
    public CAdDataGdtTemplate(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
