// Stand-in for the ad SDK (adsdkgroup): a GDT template feed ad (second kind); loads the placeholder ad.
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdDataGdtTemplate2 extends CAdData<Object> {
    public CAdDataGdtTemplate2(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
