/*
 * Holds the process-wide application object and, in its companion, the one signed-in User that the
 * rest of the app reads. attachBaseContext stores `instance` first, and initApp later uses it
 * through initBugly. initApp then starts the device-ID libraries, loads the saved user, makes the
 * notification channel and installs the global Rx error handler. It also configures analytics, a
 * foreground tracker, broadcast receivers and alarms, and starts the delayed init service.
 * initSdkModules runs here only if agreement was saved earlier; logout and clearUser act on the
 * same `currentUser` reference in different ways.
 */
package com.bravatro.xingfunongtian.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.content.res.Resources
import android.os.Handler
import appinfo.AppInfoHolder
import io.reactivex.plugins.RxJavaPlugins
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.broadcast.NetworkChangeReceiver
import com.android.base.helper.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bun.miitmdid.core.JLibrary
import com.bravatro.xingfunongtian.component.broadcast.ReceiverHomeWatcher
import com.bravatro.xingfunongtian.component.service.AlarmService
import com.bravatro.xingfunongtian.component.service.InitializeService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import common.CacheCleaner
import config.BuildConfig
import crash.CrashReporter
import app.adsdk.AdSdkManager
import app.deeplink.LocationManager
import app.foreground.AppForegroundTracker
import nav.ActivityNav
import oaid.OaidHelper
import util.StringUtils

class App : BaseApp() {

    companion object {

        /**
         * The only stored user. initApp sets it from saved prefs, clearUser sets it to null, and
         * everything else reads it through `user` or getCurrentUser.
         */
        private var currentUser: User? = null

        val user: User?
            get() = currentUser

        /**
         * True while no WeChat account is bound (a guest, or no user loaded).
         */
        fun isAnonymous(): Boolean = StringUtils.isEmpty(currentUser?.wxCode)

        /**
         * With no user loaded this reports false, yet a freshly built User starts out restricted.
         */
        val isRestricted: Boolean
            get() = currentUser?.isRestricted() ?: false

        /**
         * Empties the user's fields and deletes its saved record, but keeps `currentUser` pointing
         * at that now-empty object. It then drops the two day-of-year keys and clears the cache.
         */
        fun logout() {
            getCurrentUser()?.logout()

            Pref.edit().remove("lbs_dayOfYear").apply()
            Pref.edit().remove("upload_apps_dayOfYear").apply()
            CacheCleaner.getInstance().clear()
        }

        fun getResources(): Resources? {
            return BaseApp.instance().resources
        }

        /**
         * Set in attachBaseContext; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /**
         * Runs when the companion is first loaded, so every SmartRefreshLayout built afterwards
         * gets these header and footer creators.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultHeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultFooterCreator)
        }

        /**
         * Captured once, when the companion class initializes.
         */
        var createTime = System.currentTimeMillis()

        fun initSdkModules() {
            ActivityNav.init()
            CacheCleaner.getInstance().clear()

            // Location is skipped when getInstance returns null.
            LocationManager.getInstance()?.startLocation()
            AdSdkManager.initAdSdk()
        }

        fun getUserId(): String? {
            return getCurrentUser()?.userId
        }

        fun getCurrentUser(): User? {
            return user
        }
    }

    override fun getApplicationId(): String? {
        return "com.bravatro.xingfunongtian"
    }

    override fun isDebug(): Boolean {
        return false
    }

    /**
     * Assigning right after super makes `instance` usable during the rest of startup.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }


    override fun initApp() {
        // A failure in either device-ID library is printed and swallowed, so the remaining startup
        // still runs.
        try {
            JLibrary.InitEntry(BaseApp.instance())
            OaidHelper.getHelper()?.init(BaseApp.instance())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The returned value is not kept.
        AppInfoHolder.factory.get()
        // loadSavedUser never returns null, so a user exists from here until clearUser runs.
        currentUser = User.loadSavedUser()
        initNotificationChannel()
        // Posted to this thread's Looper and run 3000 ms later, after initApp has returned.
        Handler().postDelayed({
            InitializeService.startInit(applicationContext)
        }, 3000)

        // Rx errors that reach no subscriber end up here and are only logged.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)

        //神策埋点
        //配置神策初始化参数
        val saConfigOptions = SAConfigOptions(BuildConfig.getSensorsServerUrl())
        saConfigOptions.enableLog(false)
        SensorsDataAPI.sharedInstance(this, saConfigOptions)

        registerActivityLifecycleCallbacks(AppForegroundTracker(LifecycleCallbacks()))
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerReceiver(ReceiverHomeWatcher(), IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        registerReceiver(BatteryReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        AlarmService.schedule(this)
        initBugly()
        // A user who agreed on an earlier start gets the setup that agreeing runs (Login's 同意).
        if (Pref.getBoolean("isAgreed", false)) initSdkModules()
     }


    override fun initApiEnv() {
        // Pref reads this application's preferences, whatever an earlier one set it to (a host that
        // starts the app again in one process, as the tests do).
        Pref.init(this)
        // An empty or missing saved value falls back to production.
        val apiEnv = Pref.getString("apiEnv")
        if (StringUtils.isEmpty(apiEnv)) {
            BuildConfig.setApiEnv("production")
        } else {
            BuildConfig.setApiEnv(apiEnv)
        }
    }

    /**
     * Drops only the in-memory reference; the saved record stays, so isAnonymous becomes true and
     * isRestricted false.
     */
    override fun clearUser() {
        currentUser = null
    }

    override fun buglyAppId(): String? {
        return AppInfoHolder.getInstance().getBuglyAppId()
    }


    /**
     * Depends on `instance`, which is set only after attachBaseContext.
     */
    fun initBugly() {
        CrashReporter.init(instance, buglyAppId())
    }

    fun initNotificationChannel() {
        // 兼容Android 8.0，设置默认的通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val manager =
                    BaseApp.instance().getSystemService(
                            Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
            val mChannelId = "dragon_notifycation"
            // The existence check makes repeat calls do nothing; the id also serves as the visible
            // channel name.
            if (manager.getNotificationChannel(mChannelId) == null) {
                val notificationChannel = NotificationChannel(
                        mChannelId, mChannelId, NotificationManager.IMPORTANCE_HIGH
                )
                manager.createNotificationChannel(notificationChannel)
            }
        }
    }

}
