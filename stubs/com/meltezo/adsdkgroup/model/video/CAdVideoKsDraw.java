// Stand-in for the ad SDK (adsdkgroup): a Kuaishou draw video; loads the placeholder video.
package com.meltezo.adsdkgroup.model.video;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdVideoKsDraw extends CAdVideoData<Object> {
    public CAdVideoKsDraw(BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
