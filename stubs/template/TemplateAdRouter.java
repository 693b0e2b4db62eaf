// Stand-in for the ad SDK (adsdkgroup): loads template (express) ads; answers with placeholder ads.
package template;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

import listener.AdLoadListener;

public class TemplateAdRouter {
    private static final TemplateAdRouter instance = new TemplateAdRouter();

    public static TemplateAdRouter getInstance() {
        return instance;
    }

    /** Placeholder splash ads need no download ahead of time. */
    public void preloadSplash(Activity activity, BaseAdRequestConfig config) {
    }

    public void loadFeed(BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        new CAdData<>(config, 1).deliver(listener);
    }
}
