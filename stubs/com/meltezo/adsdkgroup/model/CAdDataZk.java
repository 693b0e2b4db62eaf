// Stand-in for the ad SDK (adsdkgroup): a feed ad served by the SDK's own platform; handed over at once.
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

public class CAdDataZk extends CAdData<Object> {
    public CAdDataZk(BaseAdRequestConfig config) {
        super(config, 1);
    }
}
