// Stand-in for the ad SDK (adsdkgroup): the app's ad requests, served only once the app has set the SDK up (AdManager.init); each position is served from one ad source (settable), whose type code the app's AdManager loads by, or fails for a position without ads (type 0).
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.utils.Ui;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdManager;
import listener.AdLoadListener;

public class SdkAdLoader {
    /** Feed: GDT template; video: GDT rewarded video; splash: GDT splash. */
    public static final int FEED = 1007, VIDEO = 1008, SPLASH = 1006;
    /** A TT draw video, which the app shows in its own page (AdFragment). */
    public static final int DRAW_VIDEO = 1005;
    /** A TT express (template) feed ad and a TT draw feed ad, both drawn by the SDK: the app renders them as types 2 and 3. */
    public static final int EXPRESS_FEED = 1014, DRAW_FEED = 1005;

    private static final Map<Integer, Integer> adTypes = new HashMap<>();

    /** Serves a position from another ad source; 0 leaves it without ads. */
    public static void setAdType(int posId, int adType) {
        adTypes.put(posId, adType);
    }

    public static void loadAd(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        if (resolve(config, FEED, listener) > 0) {
            AdManager.getInstance().loadFeedAdWithCache(activity, config, listener);
        }
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        if (resolve(config, VIDEO, listener) > 0) {
            AdManager.getInstance().loadVideoAdWithCache(activity, config, listener);
        }
    }

    public static void loadSplash(Activity activity, int posId, boolean goldPosition, String adPage, int position,
                                  AdLoadListener<CAdSplashData> listener) {
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPostion(goldPosition)
                .setAdPage(adPage)
                .setPosition(position)
                .build();
        if (resolve(config, SPLASH, listener) > 0) {
            AdManager.getInstance().loadSplashAd(activity, config, null, listener);
        }
    }

    /** Sets the position's ad type on the request; before the SDK is set up, and for a position without ads, it fails on the main looper. */
    private static int resolve(BaseAdRequestConfig config, int defaultType, AdLoadListener<?> listener) {
        if (AdManager.getInstance().getContext() == null) {
            Ui.post(() -> listener.onAdFail("ad sdk not initialized"));
            return 0;
        }
        Integer adType = adTypes.get(config.getRequestPosid());
        config.setAdType(adType != null ? adType : defaultType);
        if (config.getAdType() <= 0) {
            Ui.post(() -> listener.onAdFail("no ad for position " + config.getRequestPosid()));
        }
        return config.getAdType();
    }
}
