// Stand-in for the ad SDK (adsdkgroup): loads interstitial ads, shown on the whole screen; answers with placeholder ads.
package interstitial;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

import listener.AdLoadListener;

public class InterstitialAdRouter {
    private static final InterstitialAdRouter instance = new InterstitialAdRouter();

    public static InterstitialAdRouter getInstance() {
        return instance;
    }

    public void loadFeed(BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 4).deliver(listener);
    }
}
