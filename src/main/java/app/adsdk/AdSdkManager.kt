/*
 * Starts and refreshes the shared AdManager ad SDK and hands out template binders by render type.
 * initAdSdk registers the app id, channel and access key and builds a UserProperty from app, user,
 * oaid and location data. It then calls initGdt, initKs, initTt and initNovel with their app ids.
 * initSdkIfNeeded runs that setup only when isAdSdkReady finds no context or no user property.
 * refreshUserProperty updates the existing property's user id, or falls back to a full init when
 * there is none.
 */
package app.adsdk

import ads.AdBinder
import ads.AdBindingBase
import ads.ExpressAdBinder
import ads.FeedAdBinder
import app.ads.AdManager
import app.deeplink.LocationManager
import appinfo.AppInfoHolder
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.meltezo.adsdkgroup.hit.UserProperty
import com.bravatro.xingfunongtian.application.App
import com.tencent.bugly.crashreport.CrashReport
import util.StringUtils
import constants.AppConstants
import config.BuildConfig
import logging.AdLog
import util.Logger
import util.ToastUtil

object AdSdkManager {
    /**
     * Both values must be non-null. A setup that failed before setUserProperty therefore still
     * counts as not ready, and initSdkIfNeeded will try it again.
     */
    fun isAdSdkReady(): Boolean {
        return AdManager.getInstance().context != null
                && AdManager.getInstance().userProperty != null
    }

    fun initSdkIfNeeded() {
        if (!isAdSdkReady()) {
            initAdSdk()
        }
    }

    fun initAdSdk() {
        // Any exception stops the remaining setup steps and is reported to Bugly wrapped in a
        // RuntimeException. One example is a non-numeric appId failing toInt().
        try {
            val context = BaseApp.instance()

            //广告组件初始化
            AdManager.getInstance().init(context,
                App.user?.accessKey,
                AppInfoHolder.getInstance().appId.toInt(),
                AppInfoHolder.getInstance().channel)
            // Debug mode is on for every env except exactly "production".
            AdManager.getInstance().isDebug = !StringUtils.equals(BuildConfig.env, "production")
            // The user id becomes 0 when the user or its id is empty, otherwise the numeric id.
            // Location is passed as latitude, then longitude.
            val adProperty = UserProperty.Builder()
                    .setAppid(AppInfoHolder.getInstance().appId)
                    .setOaid(Pref.getString("oaid", ""))
                    .setUserid(
                            if (StringUtils.isNotEmpty(App.user?.userId)) App.getUserId()!!.toLong() else 0)
                    .setActiveChannel(AppConstants.CHANNEL)
                    .setAnonymous(App.isAnonymous())
                    .setFilterRegion(false)

                .setVestPackge("com.bravatro.xingfunongtian")

                .setProduct(AppInfoHolder.getInstance().product)
                    .setLocation(arrayOf(LocationManager.latitude, LocationManager.longitude))
                    .build()
            AdManager.getInstance().setUserProperty(adProperty)

            AdManager.getInstance().initGdt(AppInfoHolder.getInstance().gdtAppId)
            AdManager.getInstance().initKs(AppInfoHolder.getInstance().ksAppId)

            AdManager.getInstance().initTt(AppInfoHolder.getInstance().ttAppId)
            AdManager.getInstance().initNovel(AppInfoHolder.getInstance().novelAppId)

            // Logging is only switched on here, never off, so other builds leave AdLog.enabled as
            // it was.
            if (BuildConfig.isDebugBuild() || BuildConfig.isTestBuild) {
                AdLog.enabled = true
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            CrashReport.postCatchedException(RuntimeException(
                    "广告sdk初始化错误" + throwable))
        }
    }

    fun refreshUserProperty() {
        try {
            val adProperty = AdManager.getInstance().getUserProperty()
            // With no property yet, the whole init runs instead of a partial update.
            if (null == adProperty) {
                initAdSdk()
            } else {
                // Follows the same rule as initAdSdk: an empty or missing user id becomes 0.
                adProperty.setUserid(
                        if (StringUtils.isNotEmpty(App.user?.userId)) App.getUserId()!!.toLong() else 0)
                AdManager.getInstance().setUserProperty(adProperty)
                AdManager.getInstance().setChannel(App.user?.accessKey)
                AdManager.getInstance().initNovel(
                        AppInfoHolder.getInstance().novelAppId)
            }
        } catch (e: Exception) {
            // Unlike initAdSdk, errors here are only printed and not sent to Bugly.
            e.printStackTrace()
        }
    }

    /**
     * Returns a new binder on each call: 1 gives AdBinder, 2 ExpressAdBinder, 3 FeedAdBinder, and
     * any other type null.
     */
    fun createRenderer(type: Int): AdBindingBase? {
        var result: AdBindingBase? = null
        when (type) {
            1 -> result = AdBinder()
            2 -> result = ExpressAdBinder()
            3 -> result = FeedAdBinder()
            else -> {
            }
        }
        return result
    }

    /**
     * Shows a toast and logs when no binder matches. AdImageLoader calls this only for render
     * types 1 to 3, so that path never reaches the warning.
     */
    fun getRenderer(type: Int): AdBindingBase? {
        val result = createRenderer(type)
        if (result == null) {
            ToastUtil.show("配置错误!")
            Logger.d("广告配置错误，adType 匹配不上！！！")
        }
        return result
    }
}
