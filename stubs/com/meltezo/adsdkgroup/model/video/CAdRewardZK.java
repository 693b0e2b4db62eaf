// Stand-in for the ad SDK (adsdkgroup): a rewarded video served by the SDK's own platform; handed over at once with its entry.
package com.meltezo.adsdkgroup.model.video;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

public class CAdRewardZK extends CAdVideoData<AdEntity.AdExt> {
    public CAdRewardZK(AdEntity.AdExt ext, BaseAdRequestConfig config) {
        super(config, 1);
        adEntity = ext;
    }
}
