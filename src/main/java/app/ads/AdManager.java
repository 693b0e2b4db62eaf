/*
 * Central singleton through which the app sets up its advertising SDKs and loads video, splash and
 * feed ads. init stores the context, channel and app name, initializes Pref and creates the
 * "reward" notification channel; initGdt, initKs and initTt then read their on/off switches and
 * app-id overrides from Pref, so they must run after init. Each load method sends a "request" hit
 * through SdkHit, maps config.getAdType() to a router or loader class, and reports the outcome
 * through the given AdLoadListener. The cache variants ask AdCacheManager first and fall back to
 * the direct loaders only when no cache strategy exists. Task screens are launched as activities,
 * with their callback kept in PrefStore under "readTaskCall".
 */
package app.ads;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltezo.adsdkgroup.activity.ApkTaskActivity;
import com.meltezo.adsdkgroup.activity.H5TaskActivity;
import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate2;
import com.meltezo.adsdkgroup.model.CAdDataJHTemplate;
import com.meltezo.adsdkgroup.model.CAdDataJsAdTemplate;
import com.meltezo.adsdkgroup.model.CAdDataKsDraw;
import com.meltezo.adsdkgroup.model.CAdDataTbsTemplate;
import com.meltezo.adsdkgroup.model.CAdDataZk;
import com.meltezo.adsdkgroup.model.Insert.CAdDataGDTInsert;
import com.meltezo.adsdkgroup.model.Insert.CAdDataTTInsert;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.splash.CAdDataApiSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataGdtSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataJHSplash;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.video.CAdRewardZK;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoGdtReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoJHReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsFull;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoZK;
import com.meltezo.adsdkgroup.utils.Ui;
import com.iBookStar.views.YmConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;

import listener.AdCacheListener;
import listener.AdLoadListener;
import listener.TaskCallback;

import template.TemplateAdRouter;
import logging.AdLog;
import utils.PrefStore;
import util.FeatureFlags;
import com.android.base.helper.Pref;
import interstitial.InterstitialAdRouter;
import router.MultiAdRouter;
import util.StringUtils;

public class AdManager {

    /**
     * Read by initKs and initTt when they build their SDK configs, so setDebug must be called
     * before those for the flag to reach the SDKs.
     */
    private boolean debug;

    private Context context;

    private String appName;

    /**
     * Like ksAppId and ttAppId, holds the id actually passed to its SDK: the init argument, unless
     * Pref holds a non-empty override, which wins; it stays unassigned while the matching IS_OPEN
     * switch is false.
     */
    private String gdtAppId;

    private String ksAppId;

    private String ttAppId;

    private String extraParam;
    private String secondaryParam;

    private String channel;

    private int channelId;

    private UserProperty userProperty;

    /**
     * Private so the only instance is the one created by InstanceHolder.
     */
    private AdManager() {
    }

    public static AdManager getInstance() {
        return AdManager.InstanceHolder.getInstance();
    }

    /**
     * Stores the callback in PrefStore before starting H5TaskActivity, so the callback is already
     * registered once the activity is running; the extras mark the task as type 1 and carry the
     * page url.
     */
    public void openH5Task(Activity act, String url, TaskCallback callback) {
        Intent intent = new Intent(act, H5TaskActivity.class);
        intent.putExtra("taskType", 1);
        intent.putExtra("url", url);
        PrefStore.getInstance().putCallback("readTaskCall", callback);
        act.startActivity(intent);
    }

    /**
     * A non-empty bookId opens that book; null or empty falls back to the no-argument openReader.
     */
    public void openReader(String bookId) {
        if (StringUtils.isNotEmpty(bookId)) {
            YmConfig.openReader(bookId);
        } else {
            YmConfig.openReader();
        }
    }

    public void setUserProperty(UserProperty p) {
        this.userProperty = p;
    }

    /**
     * Returns true and registers the callback under the same "readTaskCall" key as openH5Task only
     * when FeatureFlags reports pkgName as installed; otherwise it returns false and stores
     * nothing. It starts no activity itself.
     */
    public boolean runTaskIfInstalled(Activity activity, String pkgName, TaskCallback callback) {
        if (FeatureFlags.isInstalled(pkgName)) {
            PrefStore.getInstance().putCallback("readTaskCall", callback);
            return true;
        } else {
            return false;
        }
    }

    public String getChannel() {
        return this.channel;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public String getAppName() {
        return this.appName;
    }

    public Context getContext() {
        return context;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getSecondaryParam() {
        return secondaryParam;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public boolean hasDownloadTask() {
        return AdDownLoadTaskData.getInstance().hasTask();
    }

    /**
     * Must be the first call on this instance: createRewardChannel, initKs, initGdt and initTt all
     * use the context stored here.
     */
    public void init(Context context, String channel, int channelId, String appName) {
        this.context = context;
        this.channel = channel;
        this.channelId = channelId;

        this.appName = appName;
        // Must come before the initGdt, initKs and initTt calls, which read their switches and app
        // ids from Pref.
        Pref.init(context);

        // Runs after context is assigned, since the channel is created through that context.
        createRewardChannel();
    }

    /**
     * Notification channels exist only on Android O (API 26) and later, so older versions skip
     * this entirely.
     */
    public void createRewardChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Checking for an existing "reward" channel makes repeated calls to init or this
            // method harmless.
            if (manager.getNotificationChannel("reward") == null) {
                NotificationChannel downloadChannel = new NotificationChannel("reward", "奖励发放", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(downloadChannel);
            }
        }
    }

    /**
     * setUserProperty must have been called first, because the user id is read from
     * getUserProperty() to set the reader's outside user id.
     */
    public void initNovel(String cid) {
        YmConfig.initNovel(context, cid);
        YmConfig.setOutUserId("" + AdManager.getInstance().getUserProperty().getUserid());
    }

    public boolean isDebug() {
        return this.debug;
    }

    /**
     * Loads a video ad directly, without the cache; the result or failure goes to the listener,
     * either immediately for the ZK types or through the router or loader class chosen by the ad
     * type.
     */
    public void loadVideoAd(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdVideoData> listener) {

        String requestFlag = "";
        // The PrefStore flag persists, so only the very first video request on this install is
        // tagged "isFirst"; every later request sends an empty flag.
        if (!PrefStore.getInstance().getBoolean("firstAdRequestFlag")) {
            PrefStore.getInstance().put("firstAdRequestFlag", true);
            requestFlag = "isFirst";
        }
        // The hit reports the raw config.getAdType(), not the normalized value used by the switch
        // below.
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPostion(), false, config.isDefaultAd(),
                requestFlag,
                config.getAdType());

        // Long type codes are cut down to four digits: 100300 divided by 100 gives 1003, and 10150
        // divided by 10 gives 1015. A code above 1000000 passes through both steps, e.g. 2000000
        // becomes 20000 and then 2000.
        int adType = config.getAdType();
        if (adType > 100000) {
            adType = adType / 100;
        }
        if (adType > 10000) {
            adType = adType / 10;
        }
        switch (adType) {
            case 8:
            case 1055:
                listener.onAdLoad(new CAdVideoZK(config.getAdExt(), config));
                break;
            case 100:
                listener.onAdLoad(new CAdRewardZK(config.getAdExt(), config));
                break;

            case 1003:
            case 1015:
                MultiAdRouter.getInstance().loadRewardVideo(config, listener);
                break;
            case 1016:
            case 1004:
                MultiAdRouter.getInstance().loadFullScreenVideo(config, listener);
                break;
            case 1060:
                new CAdVideoJHReward(activity, config, listener);
                break;
            case 1005:
            case 1029:
                // Draw-video types are sized to the full screen before routing; case 1017 below
                // does the same.
                config.setAdWidth(Ui.screenWidth());
                config.setAdHight(Ui.screenHeight());
                MultiAdRouter.getInstance().loadDrawVideo(config, listener);
                break;

            case 1008:
                new CAdVideoGdtReward(activity, config, listener);
                break;

            case 1010:
                //无代码加载
                break;
            case 1022:
                ApiManager.getInstance().getVideoAd(config, listener);
                break;


            case 1017:
                config.setAdWidth(Ui.screenWidth());
                config.setAdHight(Ui.screenHeight());
                MultiAdRouter.getInstance().loadExpressDrawVideo(activity, config, listener);
                break;


            case 1018:
                new CAdVideoKsReward(config, listener);
                break;
            case 1019:
                new CAdVideoKsFull(config, listener);
                break;
            case 1020:
                new CAdVideoKsDraw(config, listener);
                break;

            // Unknown types fail with the raw code joined directly to the text, e.g. type 99 gives
            // "adType:99not found in this method".
            default:
                if (listener != null) {
                    listener.onAdFail("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }
    }

    /**
     * Unlike loadVideoAd, the type code is matched without any normalization, so only the exact
     * four-digit codes or 28 reach a loader.
     */
    public void loadSplashAd(final Activity activity, final BaseAdRequestConfig config, AdEntity.AdInfo adInfo, final AdLoadListener<CAdSplashData> listener) {
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPostion(), false, config.isDefaultAd(),
                config.isGoldPosition(),
                config.getAdType());


        int adType = config.getAdType();
        switch (adType) {
            case 1001:
                MultiAdRouter.getInstance().loadSplash(config, listener);
                break;
            // Type 28 calls neither onAdLoad nor onAdFail on the listener.
            case 28:
                break;
            case 1032:
                new CAdDataApiSplash(config, listener);
                break;

            case 1006:
                //广点通
                if (listener != null) {
                    // The listener receives the splash object first, and TemplateAdRouter's
                    // preloadSplash starts only after that call returns.
                    listener.onAdLoad(new CAdDataGdtSplash(activity, config));
                }
                TemplateAdRouter.getInstance().preloadSplash(activity, config);
                break;
            case 1058:
                if (listener != null) {
                    listener.onAdLoad(new CAdDataJHSplash(config));
                }
                break;
            default:
                if (listener != null) {
                    listener.onAdFail("adType:" + config.getAdType() + "not found in this method");
                }
                break;

        }
    }

    /**
     * Cache-first variant of loadVideoAd; a null config throws before AdCacheManager is asked.
     */
    public void loadVideoAdWithCache(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdVideoData> listener) {
        if (config == null) {
            throw new NullPointerException("config can not be null");
        }

        // Only onNoCacheStrategy reaches the network path, and loadVideoAd sends the request hit,
        // so a cache hit reports no "request" hit here.
        AdCacheManager.getInstance().getVideoAd(config, new AdCacheListener<CAdVideoData>() {
            @Override
            public void onNoCacheStrategy() {
                // 广告源不是缓存的广告源，需要重新配置广告源
                loadVideoAd(activity, config, listener);
            }

            @Override
            public void onCacheAd(CAdVideoData object) {
                //获取到缓存广告
                object.setCache(true);
                listener.onAdLoad(object);
            }

            @Override
            public void onCacheCount(int cachenum) {
            }

            // An empty cache fails at once, e.g. "noCache:1003", instead of loading a fresh ad.
            @Override
            public void onNoCache() {
                // 当前无缓存广告
                listener.onAdFail("noCache:" + config.getAdType());
            }
        });
    }

    /**
     * Hands AdCacheManager the job of deciding whether any cache needs refilling.
     */
    public void checkAndLoadCache() {
        AdCacheManager.getInstance().checkCacheNeedLoad();
    }

    /**
     * Loads a feed-style ad (feed, template, draw or interstitial) directly, without the cache,
     * reporting the result through the listener.
     */
    public void loadFeedAd(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdData> listener) {
        if (config == null) {
            throw new NullPointerException("config can not be null");
        }

        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPostion(), false, config.isDefaultAd(),
                config.isGoldPosition(),
                config.getAdType());

        int adType = config.getAdType();
        // Only one division by 10 applies here, so 10140 becomes 1014, but a six-digit code such
        // as 101400 becomes 10140 and ends in the default failure.
        if (adType > 10000) {
            adType = adType / 10;
        }

        switch (adType) {
            // Type 11 calls neither onAdLoad nor onAdFail on the listener.
            case 11:
                break;

            case 1009:
                ApiManager.getInstance().getAd(config, listener);
                break;


            case 7:
                listener.onAdLoad(new CAdDataZk(config));
                break;


            case 1014:
                MultiAdRouter.getInstance().loadExpressFeed(activity, config, listener);
                break;

            case 1017:
                MultiAdRouter.getInstance().loadExpressDrawFeed(activity, config, listener);
                break;


            case 1011:
                TemplateAdRouter.getInstance().loadFeed(config, listener);
                break;

            case 1059:
                new CAdDataJHTemplate(activity, config, listener);
                break;
            case 1021:
                InterstitialAdRouter.getInstance().loadFeed(config, listener);
                break;

            case 1007:
                new CAdDataGdtTemplate(activity, config, listener);
                break;

            case 1057:
                new CAdDataGdtTemplate2(activity, config, listener);
                break;
            case 1061:
                new CAdDataTTInsert(activity, config, listener);
                break;

            case 1062:
                new CAdDataGDTInsert(activity, config, listener);
                break;

            case 1027:
                new CAdDataTbsTemplate(activity, config, listener);
                break;

            case 1050:
                new CAdDataJsAdTemplate(activity, config, listener);
                break;


            case 1002:
                MultiAdRouter.getInstance().loadFeed(config, listener);
                break;

            case 1020:
                new CAdDataKsDraw(config, listener);
                break;


            case 1005:
                MultiAdRouter.getInstance().loadDrawFeed(config, listener);
                break;

            default:
                if (listener != null) {
                    listener.onAdFail("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }
    }

    /**
     * 查看缓存、获取缓存
     */
    public void loadFeedAdWithCache(final Activity activity, final BaseAdRequestConfig config, final AdLoadListener<CAdData> listener) {
        // Same null rule as loadVideoAdWithCache, checked before AdCacheManager is called.
        if (config == null) {
            throw new NullPointerException("config can not be null");
        }

        // Behaves like loadVideoAdWithCache, but for feed ads; it also logs when the type has no
        // cache strategy.
        AdCacheManager.getInstance().getAd(config, new AdCacheListener<CAdData>() {
            @Override
            public void onNoCacheStrategy() {
                // 广告源不是缓存的广告源，需要重新配置广告源
                AdLog.log("adSdk **** 未配置缓存策略："+config.getAdType());
                // The fallback goes through loadFeedAd, which sends the request hit and applies
                // its own type normalization.
                loadFeedAd(activity, config, listener);

            }

            @Override
            public void onCacheAd(CAdData object) {
                //获取到缓存广告
                object.setCache(true);
                listener.onAdLoad(object);
            }

            @Override
            public void onCacheCount(int cachenum) {
            }

            @Override
            public void onNoCache() {
                // 当前无缓存广告
                listener.onAdFail("noCache:" + config.getAdType());
            }
        });
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Also switches AdLog output on or off, so a single call controls both SDK debug mode and
     * local logging.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
        AdLog.enabled = debug;
    }

    /**
     * Does nothing when Pref's IS_OPEN_GDT is false; a missing key counts as true, so the SDK
     * starts by default.
     */
    public void initGdt(String gdtKey) {
        if (!Pref.getBoolean("IS_OPEN_GDT",true)) {
            AdLog.log("广点通Sdk未初始化");
            return;
        }
        this.gdtAppId = gdtKey;

        // A non-empty APPID_GDT in Pref replaces the argument: initGdt("a") with APPID_GDT "b"
        // starts the SDK with "b".
        if (StringUtils.isNotEmpty(Pref.getString("APPID_GDT"))) {
            gdtAppId = Pref.getString("APPID_GDT");
        }

        AdLog.log("广点通AppId:" + gdtAppId);
        GDTADManager.getInstance().initWith(context, gdtAppId);
    }

    /**
     * Follows the same switch (IS_OPEN_KS) and override (APPID_KS) rule as initGdt; appName and
     * debug must already be set, because they go into the SdkConfig.
     */
    public void initKs(String ksAppID) {
        if (!Pref.getBoolean("IS_OPEN_KS",true)) {
            AdLog.log("快手sdk未初始化");
            return;
        }
        this.ksAppId = ksAppID;

        if (StringUtils.isNotEmpty(Pref.getString("APPID_KS"))) {
            ksAppId = Pref.getString("APPID_KS");
        }

        AdLog.log("ksAppId:" + ksAppId);
        KsAdSDK.init(AdManager.getInstance().getContext(), new SdkConfig.Builder()
                .appId(ksAppId)
                .appName(appName)
                .showNotification(true)
                // 是否显示debug日志
                .debug(debug)
                .build());
    }

    /**
     * Follows the same switch (IS_OPEN_TT) and override (APPID_TT) rule as initGdt, and passes
     * appName and debug into TTAdConfig.
     */
    public void initTt(String ttAppID) {
        if (!Pref.getBoolean("IS_OPEN_TT",true)) {
            AdLog.log("头条sdk未初始化");
            return;
        }
        this.ttAppId = ttAppID;

        if (StringUtils.isNotEmpty(Pref.getString("APPID_TT"))) {
            ttAppId = Pref.getString("APPID_TT");
        }

        AdLog.log("ttAppId:" + ttAppId);
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(ttAppId)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(debug)
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
    }

    /**
     * Unlike openH5Task, no callback is stored before ApkTaskActivity starts.
     */
    public void openApkTask(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ApkTaskActivity.class);
        activity.startActivity(intent);
    }


    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * once, so every getInstance call returns the same object.
     */
    public static final class InstanceHolder {
        public static final AdManager instance = new AdManager();

        public static AdManager getInstance() {
            return InstanceHolder.instance;
        }
    }
}
