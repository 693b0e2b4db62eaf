// Stand-in for the ad SDK (adsdkgroup): the ad cache; no position has a cache strategy, so every request loads anew.
package com.meltezo.adsdkgroup.model.cache;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import listener.AdCacheListener;

public class AdCacheManager {
    private static final AdCacheManager instance = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return instance;
    }

    public void getAd(BaseAdRequestConfig config, AdCacheListener<CAdData> listener) {
        listener.onNoCacheStrategy();
    }

    public void getVideoAd(BaseAdRequestConfig config, AdCacheListener<CAdVideoData> listener) {
        listener.onNoCacheStrategy();
    }

    /** Without cache strategies there is nothing to fill. */
    public void checkCacheNeedLoad() {
    }
}
