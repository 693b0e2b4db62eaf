package web

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.task.BrowserReadTask
import com.bravatro.xingfunongtian.game.fragment.HomeGame
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.ClickGuard
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The web game page as its page's script drives it: bridge messages, ne:// links, and the read task
 * they start. Under Robolectric no script runs, so the test hands the bridge what the page sends.
 */
@RunWith(RobolectricTestRunner::class)
class WebTest {

    private val server = GameServer.start().also { System.setProperty("apiHost", it) }
    private val activity: MainActivity
    private val game: HomeGame

    /** A signed-in player starts the app; Splash opens Home, whose first tab is the game. */
    init {
        Settings.Secure.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, "web-device")
        val connection = URL(server + "shua-happyland/user/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        val key = Regex("\"accessKey\":\"([^\"]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
        App.getCurrentUser()!!.updateUser(key, null, "a.png", "农场主", 0, false)
        App.getCurrentUser()!!.wxCode = "wx-web"
        App.initSdkModules() // the setup the player's agreement runs: ads are served only after it
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.navigator.getTopFragment<BaseFragment>() is HomeGame }
        game = top() as HomeGame
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun inner(web: BridgeWebView) = (web as ViewGroup).getChildAt(0) as WebView

    /** What the page's script hands the native side: a message and its callback's id. */
    private fun send(message: String) {
        val side = shadowOf(inner(gameWeb())).getJavascriptInterface(BridgeWebView.NATIVE_NAME) as BridgeWebView.PageSide
        side.send(message, "cb1")
        idle()
    }

    private fun toPage(web: BridgeWebView) = shadowOf(inner(web)).lastEvaluatedJavascript

    private fun gameWeb(): BridgeWebView = game.view!!.findViewById(R.id.main_webview)

    /** The page at [url] has loaded in [web] (a navigation the page made), a second after the last (on the wall clock, as the read task counts). */
    private fun load(web: BridgeWebView, url: String) {
        Thread.sleep(1100)
        web.loadUrl(url)
        shadowOf(inner(web)).webViewClient.onPageFinished(inner(web), url)
    }

    private fun top(): BaseFragment = activity.navigator.getTopFragment()

    @Test
    fun bridgeMessagesReachTheirFunctionsAndAnswerThePage() {
        send("""{"func":"getUserInfo"}""")
        assertEquals("""WebViewJavascriptBridge._callback("cb1","{\"name\":\"农场主\",\"avatar\":\"a.png\"}")""", toPage(gameWeb()))

        send("""{"func":"pageLoaded"}""")
        assertNull(game.view!!.findViewById(R.id.web_error_layout))

        // The page sends numbers as JSON numbers.
        send("""{"func":"popup_3_7","params":{"type":2,"value":50}}""")
        waitFor { activity.findViewById<TextView>(R.id.tv_info)?.text == "x50" }
        ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(ClickGuard, -ClickGuard.WINDOW_MS)
        activity.findViewById<View>(R.id.rb).performClick()
        waitFor { toPage(gameWeb()) == """WebViewJavascriptBridge._callback("cb1","success")""" }

        send("""{"func":"open-web","params":{"url":"${server}mall.html"}}""")
        assertEquals(server + "mall.html", (top() as BrowserManor).webView!!.url)

        // The page downloads a file that no installed app can open: the page stays.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(inner((top() as BrowserManor).webView!!)).downloadListener.onDownloadStart(server + "menu.pdf", "", "", "application/pdf", 0)
        assertTrue(top() is BrowserManor)
    }

    /** The player turned the reminder down once before; at the page's openSign, after an interrupted request, they refuse it for good. */
    @Test
    fun calendarRefusedForGoodPointsToTheSettingsAndAsksOnce() {
        val packages = shadowOf(activity.packageManager)
        val calendar = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        calendar.forEach { packages.setShouldShowRequestPermissionRationale(it, true) }
        send("""{"func":"openSign","params":{"taskId":7}}""")
        val asked = shadowOf(activity).lastRequestedPermission
        // An interrupted request (empty arrays) is neither a grant nor a refusal: the page hears nothing yet.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(), intArrayOf())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(toPage(gameWeb()) == null || !toPage(gameWeb()).contains("cb1"))
        calendar.forEach { packages.setShouldShowRequestPermissionRationale(it, false) }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        assertEquals("请在设置中打开淘新闻日历的权限后再添加日程", ShadowToast.getTextOfLatestToast())
        val again = shadowOf(activity).lastRequestedPermission
        assertNotSame(asked, again)

        // Now the system refuses without asking: the page asks no more.
        ShadowToast.reset()
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertSame(again, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun neLinkOpensItsPage() {
        val link = "ne://open-web-no-actionbar?url=" + URLEncoder.encode(server + "rank.html?season=1+2", "UTF-8")
        assertTrue(shadowOf(inner(gameWeb())).webViewClient.shouldOverrideUrlLoading(inner(gameWeb()), link))
        idle()
        val page = top() as BrowserNoActionBar
        assertTrue(page.webView!!.url!!.startsWith(server + "rank.html?season=1+2&"))
    }

    /** Opens the read task a page's link asks for: 10 seconds over 2 pages besides the first. */
    private fun readTask(): Pair<BrowserReadTask, TextView> {
        val article = server + "article.html"
        val link = "ne://read_task?url=" + URLEncoder.encode(article, "UTF-8") + "&inner=1&time=10&taskId=105&jumpTimes=2&type=3_1"
        shadowOf(inner(gameWeb())).webViewClient.shouldOverrideUrlLoading(inner(gameWeb()), link)
        idle()
        val task = top() as BrowserReadTask
        load(task.webView!!, article)
        idle(5000)
        load(task.webView!!, "$article?p=1")
        return task to task.view!!.findViewById(R.id.web_title)
    }

    @Test
    fun readTaskFinishesAfterItsTimeAndPagesAndNotBefore() {
        val (early, earlyTitle) = readTask()
        idle(1500)
        load(early.webView!!, server + "article.html?p=2")
        assertNotEquals("恭喜已完成任务!", earlyTitle.text.toString())
        idle(4000)
        waitFor { earlyTitle.text.toString() == "恭喜已完成任务!" }
        early.close()
        idle()
        assertTrue(toPage(gameWeb()).contains("""\"func\":\"readComplete\",\"params\":{\"taskId\":105}"""))

        val (late, lateTitle) = readTask()
        idle(6000)
        assertNotEquals("恭喜已完成任务!", lateTitle.text.toString())
        load(late.webView!!, server + "article.html?p=2")
        waitFor { lateTitle.text.toString() == "恭喜已完成任务!" }
    }
}
