// Stand-in for the ad SDK (adsdkgroup): a Kuaishou full-screen video; loads the placeholder video.
package com.meltezo.adsdkgroup.model.video;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import listener.AdLoadListener;

public class CAdVideoKsFull extends CAdVideoData<Object> {
    public CAdVideoKsFull(BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        super(config, 1);
        deliver(listener);
    }
}
