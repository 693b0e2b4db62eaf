/*
 * Robolectric tests that drive the app's share poster, default avatar, foreground analytics event,
 * resident notification, error log upload, award crediting, service fallback, broadcast listeners
 * and queue logger against a local game server. Each test instance starts the server and points
 * the apiHost system property at it before anything else, then sets a fixed ANDROID_ID so that
 * device-derived properties are predictable. Asynchronous results are awaited with until, which
 * drains the main looper and sleeps briefly until a condition holds or five seconds pass. Pages
 * are hosted in a fresh SettingActivity through openPage, and fresh server users come from
 * register.
 */
package share

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import api.AdApi
import app.deeplink.ImageHelper
import app.deeplink.ShareManager
import app.net.CommonParams
import app.remote.api.HomeApi
import appinfo.AppInfoHolder
import com.android.base.application.BaseApp
import com.android.base.broadcast.NetworkChangeReceiver
import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.component.broadcast.ReceiverHomeWatcher
import com.bravatro.xingfunongtian.component.service.InitializeService
import com.bravatro.xingfunongtian.game.activity.SettingActivity
import com.bravatro.xingfunongtian.game.fragment.HomeGame
import com.bravatro.xingfunongtian.remote.model.ErrorLog
import com.bravatro.xingfunongtian.remote.model.ShareInfo
import com.bravatro.xingfunongtian.support_buss.ad.utils.Credit
import com.bun.miitmdid.core.MdidSdkHelper
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import common.Callback
import config.JobConfig
import constants.AppConstants
import gameserver.GameServer
import io.reactivex.Observable
import logging.LogEvent
import logging.QueueLogger
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.slf4j.event.Level
import util.FeatureFlags
import util.ViewUtil
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {

    /**
     * Property initializers run in declaration order, so apiHost is set before the init block and
     * before any test body runs.
     */
    private val base = GameServer.start().also { System.setProperty("apiHost", it) }

    /**
     * A getter rather than a stored value, so it reads whatever instance BaseApp holds each time
     * it is used.
     */
    private val app: Context get() = BaseApp.instance()

    init {
        // A fixed ANDROID_ID; the foreground test expects it back as the imei property.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "share-device")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls condition and fails with what in the message once five wall-clock seconds pass.
     * Between checks it runs pending main-looper tasks so that posted callbacks can complete, then
     * sleeps 10 ms to let background threads make progress.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * A minimal fragment on a platform list-item layout, so the share calls have a page to run
     * against.
     */
    class Blank : BaseFragment() {
        override fun layoutId() = android.R.layout.simple_list_item_1

        override fun onInit() {}
    }

    /**
     * Builds and sets up a new SettingActivity, opens page in its navigator's container, and
     * drains the looper so the fragment is attached before it is returned.
     */
    private fun <P : BaseFragment> openPage(page: P): P {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        return page.also { activity.navigator.openFragment(it, activity.viewId()); idle() }
    }

    /** A new user of the server; gives its accessKey. */
    private fun register() = JSONObject(URL(base + "shua-happyland/user/register").readText()).getJSONObject("data").getString("accessKey")

    /**
     * Subscribes and waits for the first value. A stream that emits nothing fails through until's
     * five-second timeout.
     */
    private fun <T> Observable<T>.await(): T {
        var value: T? = null
        subscribe { value = it }
        until("the answer") { value != null }
        return value!!
    }

    /** The rows of the poster where the nickname and the invite code are written. */
    private fun textBand(bitmap: Bitmap) = IntArray(bitmap.width * 50).also { bitmap.getPixels(it, 0, bitmap.width, 0, 1000, bitmap.width, 50) }

    @Test
    fun posterHoldsNicknameCodeAndAQrCodeOfTheShareUrl() {
        val key = register()
        // The accessKey carries the user id as its second underscore-separated part. For example,
        // k_42_x gives 42. That id is reused below as the nickname suffix and as the invite code.
        val id = key.split("_")[1]
        (URL(base + "shua-happyland/user/bindWechat?code=wx$id").openConnection() as HttpURLConnection).apply { setRequestProperty("accessKey", key) }.inputStream.close()
        App.user!!.accessKey = key
        // Installing a package named com.tencent.mm lets the share go ahead. The test then expects
        // an intent aimed at wechatShareComponent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val page = openPage(Blank())

        ShareManager.fetchShareUrl(page, ShareManager.WECHAT)
        var sent: Intent? = null
        // The share intent is caught as the next activity the page's activity started for result.
        // The also stores it while the loop checks it for null.
        until("the share intent") { shadowOf(page.requireActivity()).nextStartedActivityForResult?.intent.also { sent = it } != null }
        assertEquals(ShareManager.wechatShareComponent(), sent!!.component)
        val poster = app.contentResolver.openInputStream(sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).use { BitmapFactory.decodeStream(it) }

        val paint = Paint().apply { textSize = ViewUtil.sp(10); color = Color.parseColor("#323232") }
        val background = FeatureFlags.loadAssetBitmap("share_default_bg.png")!!
        // Rebuilds the expected text by writing the nickname at x 80 and the invite line at x 320,
        // both at y 1040, on the default background with the same 10sp paint. textBand then
        // compares rows 1000 to 1049 of both images pixel for pixel.
        val expected = ImageHelper.drawTextOnBitmap(ImageHelper.drawTextOnBitmap(background, "微信用户$id", 80f, 1040f, paint)!!, "我的邀请码：$id", 320f, 1040f, paint)!!
        assertArrayEquals(textBand(expected), textBand(poster))
        // Guards against both bands being plain background: at least one pixel must differ from
        // the background's top-left colour.
        assertTrue(textBand(poster).any { it != background.getPixel(0, 0) })

        // The QR code is expected as a 200 by 200 square with its top-left corner at 490, 1054.
        // zxing decodes it from its ARGB pixels.
        val code = Bitmap.createBitmap(poster, 490, 1054, 200, 200)
        val pixels = IntArray(200 * 200).also { code.getPixels(it, 0, 200, 0, 0, 200, 200) }
        val url = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(200, 200, pixels)))).text
        // Invite code and userId must both equal the registered id, behind the server base plus
        // invite.html.
        assertEquals("${base}invite.html?inviteCode=$id&env=production&os=android&pkgId=${AppInfoHolder.getInstance().pkgId}&userId=$id", url)
    }

    @Test
    fun aUserWithNoPhotoGetsTheDefaultAvatar() {
        var poster: Bitmap? = null
        // The ShareInfo sets no avatar, so loadAvatarAndShare has to fall back to the default
        // picture.
        val info = ShareInfo().apply { userId = "10001"; shareH5 = base }
        ShareManager.loadAvatarAndShare(openPage(Blank()), info, ShareManager.WECHAT, Callback { poster = it })
        until("the poster") { poster != null }
        // Samples the avatar's centre. For a 30dp avatar drawn at 80, 1120, that point is offset
        // by half its side on both axes.
        val middle = ViewUtil.dp(30) / 2
        assertEquals(Color.parseColor("#8FA8C8"), poster!!.getPixel(80 + middle, 1120 + middle))
    }

    /** The id the device gives, asked for as the app asks for it. */
    private fun deviceOaid(): String? {
        var id: String? = null
        // Asks the MDID SDK for the OAID through its callback, then drains the looper. The result
        // stays null if the callback has not run by then.
        MdidSdkHelper.InitSdk(app, false) { _, supplier -> id = supplier?.oaid }
        idle()
        return id
    }

    @Test
    fun leavingTheAppSendsItsForegroundTimeWithTheCommonPropertiesOfThisDevice() {
        App.user!!.accessKey = "k_42_x"
        // Reports charging at level 30 of scale 50. The event is expected to carry is_charging
        // true and battery_level 60, that is 30 * 100 / 50.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50))
        val before = System.currentTimeMillis()
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // Keeps the activity in the foreground for at least 100 ms, so the duration assertion has
        // a lower bound to check.
        Thread.sleep(100)
        page.pause().stop()
        val after = System.currentTimeMillis()
        val events = SensorsDataAPI.sharedInstance(app)!!.events
        until("the foreground event") { events.any { it.name == "AppForeground" } }
        val sent = events.first { it.name == "AppForeground" }.properties

        // The reported window must lie inside the test's own before and after timestamps.
        assertTrue(sent.getLong("start") >= before && sent.getLong("end") <= after && sent.getLong("duration") >= 100)
        assertEquals(sent.getLong("end") - sent.getLong("start"), sent.getLong("duration"))
        // userId 42 is the second part of the accessKey set at the start of this test.
        assertEquals("42", sent.getString("userId"))
        assertEquals(1, sent.getInt("is_anonymity"))
        assertEquals("share-device", sent.getString("imei"))
        assertEquals(true, sent.getBoolean("is_charging"))
        assertEquals(60, sent.getInt("battery_level"))
        assertEquals(2, sent.getInt("area"))
        // The OAID is queried here the same way the app queries it. It must match both the stored
        // preference and the event property.
        val oaid = deviceOaid()
        assertEquals(oaid, Pref.getString("oaid", ""))
        assertEquals(oaid, sent.getString("oaid"))
        // Requests keep the id they first saw in this process (each test's device has its own).
        assertTrue(CommonParams.getCommonParams()["oaid"].toString().isNotEmpty())
    }

    @Test
    fun theGamePagePostsTheResidentNotificationWhoseTapOpensTheApp() {
        openPage(HomeGame.newInstance())
        // 12 is the id the game page is expected to post the notification under.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(12)
        assertEquals("resident_notification_id", notification.channelId)
        // 0x22 masks exactly FLAG_ONGOING_EVENT (0x02) and FLAG_NO_CLEAR (0x20), so other flags on
        // the notification do not affect the comparison.
        assertEquals(Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR, notification.flags and 0x22)
        until("the notification's event") { SensorsDataAPI.sharedInstance(app)!!.events.any { it.properties.optString("element") == "常驻通知" } }

        // Clears earlier started activities, so the next one read is the one the content intent
        // starts.
        shadowOf(App.instance).clearNextStartedActivities()
        notification.contentIntent.send()
        val opened = shadowOf(App.instance).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.flags)
    }

    @Test
    fun errorLogsReachTheServer() {
        ErrorLog.uploadTopicUser(ErrorLog.event.register, "timeout")
        // The server records each log as its path followed by the JSON body. The register event is
        // expected under user/register with the reason as given.
        until("the log") { GameServer.LOGS.contains("user/register {\"reason\":\"timeout\"}") }
    }

    @Test
    fun awardSignedAsTheServerChecksIsCredited() {
        App.user!!.accessKey = register()
        // An award of 30 under AD_TASK_AUTO_SIGN must be accepted by the server and then show up
        // as the home data amount for the same new user.
        assertEquals(30, AdApi.reportAward(Credit.AD_TASK_AUTO_SIGN, 30).await().result)
        assertEquals(30, HomeApi.fetchHomeData().await().amount)
    }

    @Test
    fun initializeServiceFallsBackToTheJobWhenItCannotStart() {
        // startService always throws here, as the platform does when a background start is
        // refused.
        val refusing = object : ContextWrapper(app) {
            override fun startService(service: Intent?): ComponentName = throw IllegalStateException("background start refused")
        }
        InitializeService.startInit(refusing)
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        // Exactly one pending job must exist, and it must carry JobConfig's id.
        assertEquals(listOf(JobConfig.jobId()), jobs.map { it.id })
    }

    @Test
    fun connectivityBroadcastReachesNetworkChangeListeners() {
        var heard: String? = null
        AppConstants.NETWORK = "WIFI"
        // Starting from WIFI with no active network lets the test see the receiver rewrite NETWORK
        // to NONE before it calls its listeners.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The listener reads NETWORK when it is called, so it records the value the receiver set.
        NetworkChangeReceiver.listeners.add(NetworkChangeReceiver.NetworkChangeListener { heard = AppConstants.NETWORK })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals("NONE", heard)
    }

    @Test
    fun homeKeyReachesHomeWatcherListeners() {
        var homeKeys = 0
        ReceiverHomeWatcher.listeners.add(object : ReceiverHomeWatcher.HomeKeyListener {
            override fun onHomeKey() {
                homeKeys++
            }
        })
        // recentapps is sent first, so the count of exactly 1 shows that only the homekey reason
        // reaches listeners.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle()
        assertEquals(1, homeKeys)
    }

    @Test
    fun queueLoggerRecordsEventsInOrderWithTheirLevel() {
        val events = ArrayDeque<LogEvent>()
        // QueueLogger takes a name supplier and the deque it appends to. As slow {} shows,
        // messages are stored with their placeholders unformatted.
        val logger = QueueLogger({ "share" }, events)
        logger.info("started")
        logger.warn("slow {}", 3)
        logger.error("failed", RuntimeException("x"))
        assertEquals(listOf(Level.INFO, Level.WARN, Level.ERROR), events.map { it.level })
        assertEquals(listOf("started", "slow {}", "failed"), events.map { it.message })
        assertEquals("share", events.first.loggerName)
    }
}
