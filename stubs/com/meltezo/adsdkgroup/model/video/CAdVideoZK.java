// Stand-in for the ad SDK (adsdkgroup): a video served by the SDK's own platform; handed over at once with its entry.
package com.meltezo.adsdkgroup.model.video;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

public class CAdVideoZK extends CAdVideoData<AdEntity.AdExt> {
    public CAdVideoZK(AdEntity.AdExt ext, BaseAdRequestConfig config) {
        super(config, 1);
        adEntity = ext;
    }
}
