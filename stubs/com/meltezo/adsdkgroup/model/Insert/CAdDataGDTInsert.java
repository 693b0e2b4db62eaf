// Stand-in for the ad SDK (adsdkgroup): a GDT interstitial, shown on the whole screen; loads the placeholder ad.
package com.meltezo.adsdkgroup.model.Insert;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

import listener.AdLoadListener;

public class CAdDataGDTInsert extends CAdData<Object> {
    public CAdDataGDTInsert(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        super(config, 4);
        deliver(listener);
    }
}
