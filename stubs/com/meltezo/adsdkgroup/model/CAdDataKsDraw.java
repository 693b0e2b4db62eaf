// Stand-in for the ad SDK (adsdkgroup): a Kuaishou draw feed ad; loads the placeholder ad.
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdDataKsDraw extends CAdData<Object> {
    public CAdDataKsDraw(BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
