package home

import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import api.TaskApi
import api.UserApi
import api.AccountApi
import app.adimage.VideoAd
import app.deeplink.AppEvents
import app.deeplink.ShortLinkHelper
import app.net.BaseObserver
import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.homes.Home
import com.bravatro.xingfunongtian.controller.homes.HomeTask
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import com.bravatro.xingfunongtian.game.fragment.HomeGame
import com.bravatro.xingfunongtian.game.fragment.HomeProfile
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import com.meltezo.stepcounter.controller.HomeWalk
import com.meltezo.trends.HomeTrends
import app.deeplink.AdGuard
import gameserver.GameServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.ClickGuard
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val server = GameServer.start().also {
        System.setProperty("apiHost", it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }
    private val controller = run {
        // A restricted user with no id: the start skips the splash ad and goes to Login at once,
        // which each test closes before it opens its page.
        App.getCurrentUser()!!.updateUser(null, null, null, null, 0, true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    private val activity = controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until the server's answers have come back and [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T> Observable<T>.await(): T {
        var value: T? = null
        subscribe(object : BaseObserver<T>() {
            override fun handleValue(received: T) {
                value = received
            }
        })
        waitFor { value != null }
        return value!!
    }

    private fun open(page: BaseFragment) {
        idle()
        activity.navigator.clearAll()
        activity.navigator.openFragment(page, activity.viewId())
        idle()
    }

    /** A new player on the server, signed in as an unrestricted user (one who gets ads). */
    private fun signIn() = App.getCurrentUser()!!.updateUser(AccountApi.register().await().accessKey, null, null, null, 0, false)
        .also { App.initSdkModules() } // the setup the user's agreement runs: ads are served only after it

    /** A tap past the click guard's window, which earlier tests' clocks may have left ahead. */
    private fun click(view: View) {
        ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(ClickGuard, -ClickGuard.WINDOW_MS)
        view.performClick()
        idle()
    }

    private fun top(): BaseFragment? = activity.navigator.getTopFragment()

    private fun dialogWith(id: Int): View? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.firstOrNull { it.findViewById<View>(id) != null }

    /** What the page's script does when it follows [url]: the web view's client is asked to load it. */
    private fun link(web: BridgeWebView, url: String) {
        val inner = (web as ViewGroup).getChildAt(0) as WebView
        shadowOf(inner).webViewClient.shouldOverrideUrlLoading(inner, url)
        idle()
    }

    /** Home as the start opens it for a signed-in player, on its first tab, the game. */
    private fun home(): Home {
        signIn()
        return Home().also { open(it) }
    }

    /** The task page, opened as the game's page opens it. */
    private fun taskPage(): HomeTask {
        home()
        link((top() as HomeGame).view!!.findViewById(R.id.main_webview), "ne://tab_task")
        return top() as HomeTask
    }

    @After
    fun restoreServerVersions() {
        GameServer.latestVersion = "1.0.0"
        GameServer.minVersion = "1.0.0"
    }

    @Test
    fun homeShowsItsTabsAndSwitchesPages() {
        signIn()
        val home = Home()
        open(home)
        val tabs = home.binding.homeTab
        assertEquals(listOf("充电", "娱乐", "我的"), (0 until tabs.tabCount).map { (tabs.getChildAt(it).findViewById<TextView>(R.id.tabTextView)).text })
        assertTrue(top() is HomeGame)
        val dot = home.view!!.findViewById<View>(R.id.tabMessageDot)
        assertEquals(View.VISIBLE, dot.visibility)

        AppEvents.sendOpenLucky()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(top() is FragmentHome)
        assertEquals(View.GONE, dot.visibility)
        tabs.getChildAt(2).performClick()
        idle()
        assertTrue(top() is HomeProfile)
        assertNotNull(shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(12))
    }

    @Test
    fun aRestrictedUserGetsTheStepsAndTrendsTabsUntilSigningInLiftsTheRestriction() {
        // The start's Login registers the new user first; its answers must not lift this test's restriction.
        waitFor { !App.isRestricted }
        App.getCurrentUser()!!.updateUser(null, null, null, null, 0, true)
        val home = Home()
        open(home)
        val tabs = home.binding.homeTab
        fun names() = (0 until tabs.tabCount).map { (tabs.getChildAt(it).findViewById<TextView>(R.id.tabTextView)).text }
        assertEquals(listOf("走路", "动态", "我的"), names())
        assertTrue(top() is HomeWalk)
        tabs.getChildAt(1).performClick()
        idle()
        assertTrue(top() is HomeTrends)
        assertTrue(AdGuard.isBlocked())

        // The profile's sign-in registers the user; the server's account info lifts the restriction
        // and Home builds the game's tabs again, keeping the profile tab.
        tabs.getChildAt(2).performClick()
        idle()
        click((top() as HomeProfile).binding.tvNickName)
        assertTrue(top() is Login)
        waitFor { names() == listOf("充电", "娱乐", "我的") }
        assertFalse(AdGuard.isBlocked())
        assertTrue(tabs.getChildAt(2).isSelected)
    }

    @Test
    fun farmHomeShowsTheServersGoldAndBubblesAndAClaimedThenDoubledBubbleAddsToTheGold() {
        signIn()
        val home = FragmentHome()
        open(home)
        waitFor { home.binding.tvBubble1.visibility == View.VISIBLE }
        assertEquals("0", home.binding.tvGold.text)
        assertEquals("18", home.binding.tvBubble1.text)

        click(home.binding.tvBubble1)
        waitFor { activity.findViewById<View>(R.id.rb) != null }
        VideoAd.lastAdShowTime = 0
        click(activity.findViewById(R.id.rb))
        waitFor { home.binding.tvGold.text == "36" }
    }

    @Test
    fun anOptionalUpgradeWaitsTwoSecondsAForcedOneShowsAtOnceAndOffersExit() {
        GameServer.latestVersion = "2.0.0"
        AccountApi.checkVersion().await().renderUpgrade(activity)
        idle()
        assertNull(dialogWith(R.id.ate_close_overlay))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("1.农场更好玩\n2.修复已知问题", dialogWith(R.id.ate_close_overlay)!!.findViewById<TextView>(R.id.ate_close_overlay).text)

        GameServer.minVersion = "2.0.0"
        UserApi.checkVersion().await().renderUpgrade(activity)
        idle()
        val forced = dialogWith(R.id.tv_must_exit)!!
        // A download that fails once under way (a folder holds the file's place) can be tried again.
        val apk = File(Environment.getExternalStorageDirectory(), "xingfunongtian/2.0.0-xingfunongtian-2.0.0.apk").apply { mkdirs() }
        forced.findViewById<View>(R.id.iv_upgrade_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "更新失败，请重试" }
        assertTrue(forced.findViewById<View>(R.id.iv_upgrade_btn).isClickable)
        apk.delete()
        forced.findViewById<View>(R.id.iv_upgrade_btn).performClick()
        waitFor { apk.isFile }
        forced.findViewById<View>(R.id.tv_must_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theGamesTaskLinkOpensTheTaskPageWhereAVideoTaskShowsTheCreditedGold() {
        val task = taskPage()
        VideoAd.lastAdShowTime = 0
        link(task.vWeb, "ne://reward_video?taskId=sign&isDiamond=0")
        waitFor { activity.findViewById<TextView>(R.id.tv_info)?.text == "x100" }

        // The task page stands in Home's tab area: a tab link puts its tab's page there, the game's
        // link shows the task page again, and the tab still selected gives back its page.
        link(task.vWeb, "ne://tab_me")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(top() is HomeProfile && !task.isVisible)
        val game = activity.navigator.findFragment<HomeGame>(HomeGame::class.java.name)
        link(game.view!!.findViewById(R.id.main_webview), "ne://tab_task")
        assertSame(task, top())
        assertTrue(activity.navigator.findFragment<Home>(Home::class.java.name).tab(2) is HomeProfile)
    }

    @Test
    fun theTaskPagesLinksShowTheUsageAndNotificationDialogsAndTheReadGuide() {
        val task = taskPage()
        fun go() = click(dialogWith(R.id.gotoReceive)!!.findViewById(R.id.gotoReceive))
        link(task.vWeb, "ne://check_app_task?taskId=107")
        go()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        link(task.vWeb, "ne://notification_task")
        go()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        link(task.vWeb, "ne://read_task?url=${server}article.html&inner=0&time=3&taskId=105&jumpTimes=1&type=3_1")
        assertEquals("跳转浏览器，认真阅读3秒即可获得奖励!", dialogWith(R.id.descText)!!.findViewById<TextView>(R.id.descText).text)
        go()
        assertEquals(server + "article.html", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // Back from the settings and the browser after the reading time: the page claims both tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        controller.pause().resume()
        waitFor { TaskApi.getTaskList().await().taskList!!.filter { it.taskId in listOf(105, 107) }.all { it.state == 2 } }

        // A guide the player asked not to see again: the article opens at once, and the return after the time claims the task.
        Pref.edit().putBoolean("read_guide_dont_tip106", true).commit()
        link(task.vWeb, "ne://read_task?url=${server}article.html&inner=0&time=3&taskId=106&jumpTimes=1&type=3_1")
        assertEquals(server + "article.html", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        controller.pause().resume()
        waitFor { TaskApi.getTaskList().await().taskList!!.first { it.taskId == 106 }.state == 2 }
    }

    @Test
    fun theLuckyIconOpensTheWheelAndTheGameIconTheGameTab() {
        home()
        AppEvents.sendOpenLucky()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val farm = top() as FragmentHome
        click(farm.binding.ivLucky)
        waitFor { dialogWith(R.id.im_wheel_spin) != null }
        click(farm.binding.ivGame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(top() is HomeGame)
    }

    /** Taps Home's tab at [index]; gives the page it shows. */
    private fun Home.tab(index: Int): BaseFragment? {
        binding.homeTab.getChildAt(index).performClick()
        idle()
        return top()
    }

    @Test
    fun theAvatarOpensTheProfileAfterTheMeTabWasVisitedAndBackClosesThatPage() {
        val home = home()
        val tab = home.tab(2) as HomeProfile
        click((home.tab(1) as FragmentHome).binding.avatarImage)
        assertTrue(top() is HomeProfile && top() !== tab)
        activity.onBackPressed()
        idle()
        assertTrue(top() is FragmentHome)
    }

    @Test
    fun backOnTheMeAndFunTabsKeepsTheTabHostAndASecondPressExits() {
        val home = home()
        home.tab(2)
        activity.onBackPressed()
        idle()
        assertTrue(top() is HomeProfile && !activity.isFinishing)

        Thread.sleep(2100) // the window for a second press ends (MainActivity counts on the wall clock)
        assertTrue(home.tab(1) is FragmentHome)
        activity.onBackPressed()
        assertTrue(top() is FragmentHome && !activity.isFinishing)
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheMiniGameTellsItsPageWhichClosesItself() {
        home().openFragment(BrowserNoActionBar.FACTORY.create(ShortLinkHelper.buildShortShareUrl("fragment_game.html")))
        idle()
        val game = top() as BrowserNoActionBar
        val inner = (game.webView as ViewGroup).getChildAt(0) as WebView
        activity.onBackPressed()
        assertTrue(shadowOf(inner).lastEvaluatedJavascript.contains("onBackPressed"))
        assertTrue(top() === game && !activity.isFinishing)
        (shadowOf(inner).getJavascriptInterface(BridgeWebView.NATIVE_NAME) as BridgeWebView.PageSide).send("""{"func":"closeCurPage"}""", "")
        idle()
        assertTrue(top() is HomeGame)
    }

    @Test
    fun aStartShowsOneUpgradePrompt() {
        GameServer.minVersion = "2.0.0"
        GameServer.latestVersion = "2.0.0"
        home()
        fun prompts() = ShadowDialog.getShownDialogs().count { d -> d.isShowing && listOf(R.id.at_exit_btn, R.id.tv_must_exit).any { d.findViewById<View>(it) != null } }
        waitFor { prompts() > 0 }
        Thread.sleep(1000)
        idle()
        assertEquals(1, prompts())
    }
}
