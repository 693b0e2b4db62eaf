// Stand-in for the ad SDK (adsdkgroup): loads TT (Pangle) ads of each kind; answers with placeholder ads.
package router;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate;

import listener.AdLoadListener;

/**
 * Each load method in this stub builds a placeholder ad from the request config and passes the
 * listener to that ad's deliver method, while the Activity arguments go unused.
 */
public class MultiAdRouter {
    private static final MultiAdRouter instance = new MultiAdRouter();

    public static MultiAdRouter getInstance() {
        return instance;
    }

    public void loadRewardVideo(BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        new CAdVideoData<>(config, 1).deliver(listener);
    }

    public void loadFullScreenVideo(BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        new CAdVideoData<>(config, 1).deliver(listener);
    }

    public void loadDrawVideo(BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        new CAdVideoTTDraw(config).deliver(listener);
    }

    public void loadExpressDrawVideo(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        new CAdVideoTTDrawTemplate(config).deliver(listener);
    }

    public void loadSplash(BaseAdRequestConfig config, AdLoadListener<CAdSplashData> listener) {
        new CAdSplashData<>(config).deliver(listener);
    }

    public void loadFeed(BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 1).deliver(listener);
    }

    public void loadDrawFeed(BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 3).deliver(listener);
    }

    public void loadExpressFeed(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 2).deliver(listener);
    }

    public void loadExpressDrawFeed(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 1).deliver(listener);
    }
}
