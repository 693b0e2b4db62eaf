// Stand-in for the ad SDK (adsdkgroup): ads served by the SDK's own ad API; answers with placeholder ads.
package com.meltezo.adsdkgroup.api;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import listener.AdLoadListener;

public class ApiManager {
    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    public void getAd(BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 1).deliver(listener);
    }

    public void getVideoAd(BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        new CAdVideoData<>(config, 1).deliver(listener);
    }
}
