/*
 * Checks that the settings-side pages, the game page's JavaScript bridge and its popups show and
 * act on what a local GameServer returns. Players are made by calling the server over HTTP as
 * other devices would and are linked with bindMaster calls. One player is then signed in by
 * writing its key into App.user before SettingActivity is built. Pages are opened through the
 * activity's navigator and read back as the visible texts of their view trees. until pumps the
 * main looper and fails with a description after five seconds; click moves the shadow clock past
 * the shared double-tap guard before each tap.
 */
package screens

import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.databinding.FragmentRecyclerBinding
import com.bravatro.xingfunongtian.game.activity.SettingActivity
import com.bravatro.xingfunongtian.game.fragment.AboutFragment
import com.bravatro.xingfunongtian.game.fragment.FillCodeFragment
import com.bravatro.xingfunongtian.game.fragment.FragmentFriendFirst
import com.bravatro.xingfunongtian.game.fragment.FragmentFriendSecond
import com.bravatro.xingfunongtian.game.fragment.FragmentFriends
import com.bravatro.xingfunongtian.game.fragment.FragmentInviteMoney
import com.bravatro.xingfunongtian.game.fragment.FragmentProfitDetail
import com.bravatro.xingfunongtian.game.fragment.FragmentRank
import com.bravatro.xingfunongtian.game.fragment.FragmentRankHistories
import com.bravatro.xingfunongtian.game.fragment.FragmentRuler
import com.bravatro.xingfunongtian.game.fragment.FragmentTask
import com.bravatro.xingfunongtian.game.fragment.FragmentUnregistered
import com.bravatro.xingfunongtian.game.fragment.HomeGame
import com.bravatro.xingfunongtian.game.fragment.HomeProfile
import com.bravatro.xingfunongtian.game.fragment.SettingFragment
import com.bravatro.xingfunongtian.game.model.Rank
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoBarLeadApp
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.scwang.smart.refresh.layout.constant.RefreshState
import common.Action
import config.AdConfig
import gameserver.GameServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import util.ClickGuard

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Each test instance starts its own server and points apiHost at it before any activity
     * exists; base is also what restores apiHost after a failure is forced.
     */
    private val base = GameServer.start().also { System.setProperty("apiHost", it) }
    /**
     * Added to each bind code, so two sign-ups within the same nanosecond still send different
     * codes.
     */
    private var signUps = 0

    /** Calls the server stand-in as another device would; gives the answer's data. */
    private fun call(path: String, key: String?): Any? {
        // The answer body is parsed as a JSON object and only its data field is returned; opt
        // gives null when data is absent.
        val connection = URL(base + path).openConnection() as HttpURLConnection
        // With no key the request carries no accessKey header, as registration needs.
        key?.let { connection.setRequestProperty("accessKey", it) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).opt("data")
    }

    /** A user signed in with the messaging app; gives its accessKey. */
    private fun signUp(): String {
        // Registers, then binds a messaging-app code unique to this call; the accessKey from
        // registration is what is returned.
        val key = (call("shua-happyland/user/register", null) as JSONObject).getString("accessKey")
        call("shua-happyland/user/bindWechat?code=wx${System.nanoTime()}${signUps++}", key)
        return key
    }

    /**
     * The second field of a key shaped k_<id>_…; k_1_stale gives 1.
     */
    private fun id(key: String) = key.split("_")[1]

    /**
     * An unchecked cast on the top fragment: asking for the wrong page type fails with a
     * ClassCastException.
     */
    private inline fun <reified P : BaseFragment> top(activity: BaseActivity): P =
        activity.navigator.getTopFragment<BaseFragment>() as P

    private fun signIn(key: String) {
        // Only the in-memory user is changed, with no save, and wxCode is set to a value built
        // from the key.
        Settings.Secure.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, "screens-device")
        App.user!!.accessKey = key
        App.user!!.wxCode = "wx-$key"
    }

    /**
     * Each pass idles the main looper fully rather than by a fixed step, and the assertion fails
     * with the description once five real seconds pass.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of every shown TextView depth first. A hidden view drops its whole
     * subtree, and Buttons and EditTexts count, since they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap well after the last one (the guard outlives the clock of an earlier test), so the pages' double-tap guard lets it through. */
    private fun click(view: View) {
        // Moves Robolectric's clock an hour at a time until the guard no longer reports a fast
        // click, then one second more, so the tap itself falls outside the window.
        while (ClickGuard.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofHours(1))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        // Idles after the tap so navigation and other posted work finish before the test looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(activity: BaseActivity, page: BaseFragment): BaseFragment {
        // Opens the page in the activity's own container, then the looper runs the transaction.
        activity.navigator.openFragment(page, activity.viewId())
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * The description is built once, before waiting, so a failure lists the texts the page had
     * when the wait began.
     */
    private fun shows(page: BaseFragment, text: String) = until("\"$text\" on ${page.javaClass.simpleName} ${texts(page.view!!)}") {
        texts(page.view!!).any { it.contains(text) }
    }

    @Test
    fun pagesShowTheServersDataForTheSignedInUser() {
        // me is master of friend, and friend is master of friendOfFriend, so friendOfFriend is
        // expected on me's second friends tab.
        val me = signUp()
        val friend = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(me)}", friend)
        // The friend claims a reward; the profit page is then expected to show a row dated today.
        call("shua-happyland/reward/paopao?paoId=4", friend)
        val friendOfFriend = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(friend)}", friendOfFriend)
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        val friends = open(activity, FragmentFriends.newInstance()!!) as FragmentFriends
        shows(friends, "微信用户${id(friend)}")
        // The second tab holds the next level of friends.
        friends.binding.tabLayout.getTabAt(1)!!.select()
        shows(friends, "微信用户${id(friendOfFriend)}")
        // Today's date in yyyy-MM-dd, taken from the clock when the line runs.
        shows(open(activity, FragmentProfitDetail.newInstance()), SimpleDateFormat("yyyy-MM-dd").format(Date()))
        val rank = open(activity, FragmentRank()) as FragmentRank
        shows(rank, "微信用户${id(me)}")
    }

    @Test
    fun profileSettingsInviteAndTaskPagesShowTheServersData() {
        // me gets one master and one disciple; the invite page then shows a friend count of one
        // and the master's name.
        val master = signUp()
        val me = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(master)}", me)
        call("shua-happyland/friend/bindMaster?code=${id(me)}", signUp())
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        val profile = open(activity, HomeProfile.create()) as HomeProfile
        shows(profile, "微信用户${id(me)}")
        shows(profile, "邀请码: ${id(me)}")
        // The leading icon leads to the settings page, read back with top.
        click(profile.binding.leadingIcon)
        val settings = top<SettingFragment>(activity)
        shows(settings, "官网QQ群：123456789")
        click(settings.binding.radiusTextView)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(settings.binding.textTwo)
        shows(top<AboutFragment>(activity), "幸福农田")

        val invite = open(activity, FragmentInviteMoney.newInstance()!!) as FragmentInviteMoney
        shows(invite, "好友数：1")
        shows(invite, "微信用户${id(master)}")
        click(invite.binding.tvProfitDesc)
        val rules = top<FragmentRuler>(activity)
        shows(rules, "邀请规则")
        click(rules.binding.icon)
        // The rules page's back icon returns to the same invite page instance, compared with
        // assertEquals.
        assertEquals(invite, top<FragmentInviteMoney>(activity))
        click(invite.binding.labelEight)
        // Only the cast is checked here: labelEight must put the profit-detail page on top.
        top<FragmentProfitDetail>(activity)
        shows(open(activity, FragmentTask()), "看视频领金币")
    }

    @Test
    fun aClaimedTaskChangesTheList() {
        signIn(signUp())
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = (open(activity, FragmentTask()) as FragmentTask).binding.rvItems
        fun row(i: Int, id: Int) = rows.getChildAt(i).findViewById<TextView>(id)
        fun titles() = (0 until rows.childCount).map { row(it, R.id.tv_task_title).text.toString() }
        // A new player's list is expected to start with the 限时福袋 row.
        until("the open box first") { titles().firstOrNull() == "限时福袋" }
        click(row(0, R.id.tv_button))
        // After the claim the list still has seven rows, but that row is no longer first.
        until("the claimed box moved down") { titles().size == 7 && titles()[0] != "限时福袋" }
        val box = row(titles().indexOf("限时福袋"), R.id.tv_button)
        // Three seconds of looper time let the row's countdown run; its button must then read
        // 00:00:0 followed by a digit from 1 to 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(box.text.toString(), box.text.matches(Regex("00:00:0[1-9]")))
    }

    @Test
    fun pagingAsksForTheNextPageAndStopsAtTheEnd() {
        val me = signUp()
        // Twelve disciples: the first page holds ten and the second the remaining two.
        repeat(12) { call("shua-happyland/friend/bindMaster?code=${id(me)}", signUp()) }
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        open(activity, FragmentFriends.newInstance()!!)
        // single fails if the activity holds none or several first-tab fragments.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentFriendFirst>().single()
        val rows = page.binding.rvItems.adapter!!
        until("the first page") { rows.itemCount == 10 }
        pullUp(page.binding)
        until("the second page") { rows.itemCount == 12 }
        pullUp(page.binding)
        // A third pull finds no more pages: the end-of-list toast shows and the count stays at
        // twelve.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        assertEquals(12, rows.itemCount)
    }

    @Test
    fun aLoadMoreThatFailsAsksForTheSamePageAgain() {
        val me = signUp()
        val friend = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(me)}", friend)
        // me ends with twelve disciples (friend plus eleven) and friend also has twelve, so both
        // tabs have a second page of two rows.
        repeat(11) { call("shua-happyland/friend/bindMaster?code=${id(me)}", signUp()) }
        repeat(12) { call("shua-happyland/friend/bindMaster?code=${id(friend)}", signUp()) }
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val friends = open(activity, FragmentFriends.newInstance()!!) as FragmentFriends
        fun failThenLoad(binding: FragmentRecyclerBinding) {
            val rows = binding.rvItems.adapter!!
            until("the first page") { rows.itemCount == 10 }
            // Port 1 on localhost refuses connections, so the next load fails; finally puts the
            // real host back even when the wait throws.
            System.setProperty("apiHost", "http://127.0.0.1:1/")
            try {
                pullUp(binding)
                // None means the refresh layout has finished handling the failed load.
                until("the failed load's end") { binding.refreshLayout.state == RefreshState.None }
            } finally {
                System.setProperty("apiHost", base)
            }
            // The retry must ask for page two again rather than skip it, which brings the count to
            // twelve.
            pullUp(binding)
            until("the second page") { rows.itemCount == 12 }
        }
        failThenLoad(activity.supportFragmentManager.fragments.filterIsInstance<FragmentFriendFirst>().single().binding)
        friends.binding.tabLayout.getTabAt(1)!!.select()
        // The second tab's fragment and view appear only after the tab is selected, so its view is
        // waited for.
        until("the disciples' page") { activity.supportFragmentManager.fragments.any { it is FragmentFriendSecond && it.view != null } }
        failThenLoad(activity.supportFragmentManager.fragments.filterIsInstance<FragmentFriendSecond>().single().binding)
    }

    @Test
    fun fillCodeRefusesAnEmptyCodeAndBindsAGoodOne() {
        val master = signUp()
        signIn(signUp())
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        var bound = false
        val page = open(activity, FillCodeFragment.newInstance(Action { bound = true })!!) as FillCodeFragment
        // With the field empty the commit shows the empty-code toast straight away, without
        // waiting.
        click(page.binding.btnCommit)
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        page.binding.editFillCode.setText(id(master))
        click(page.binding.btnCommit)
        // The lambda passed to the page runs only once the server has bound the master.
        until("the master bound") { bound }
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountDeletionInfoCopiesTheServersQqNumber() {
        val me = signUp()
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val profile = open(activity, HomeProfile.create()) as HomeProfile
        shows(profile, "邀请码: ${id(me)}")
        click(profile.binding.leadingIcon)
        val settings = top<SettingFragment>(activity)
        shows(settings, "官网QQ群：123456789")
        // textNine opens the account deletion page, whose action button copies the QQ number.
        click(settings.binding.textNine)
        click(top<FragmentUnregistered>(activity).binding.actionButton)
        // The copied text must be the same number the settings page showed.
        assertEquals("123456789", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("官方QQ号已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rankPageShowsItsRulesAndRanksYesterdaysListByHarvestWithTheServersRewards() {
        signIn(signUp())
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rank = open(activity, FragmentRank()) as FragmentRank
        // rewardConf arrives asynchronously, and the history rows below read their rewards from
        // it.
        until("the server's reward table") { rank.rewardConf != null }
        click(rank.binding.iconOne)
        click(activity.findViewById(R.id.btn_close))
        until("the rules closed") { activity.findViewById<View>(R.id.btn_close) == null }

        // The server keeps no earlier day, so the page is given yesterday's list as a fetch leaves it.
        rank.lastRank = arrayListOf(Rank(1, 0, 800, "甲", null), Rank(2, 0, 25000, "乙", null), Rank(3, 0, 5, "丙", null),
            Rank(4, 0, 300, "丁", null), Rank(5, 0, 9, "戊", null))
        click(rank.binding.iconFour)
        val rows = top<FragmentRankHistories>(activity).binding.rvItems
        until("the history rows") { rows.childCount == 5 }
        fun row(i: Int, id: Int) = rows.getChildAt(i).findViewById<TextView>(id).text.toString()
        assertEquals(listOf("乙", "甲", "丁", "戊", "丙"), (0 until 5).map { row(it, R.id.tvName) })
        // 25000 is shown as 2.5w, while 800 and smaller values are shown as plain numbers.
        assertEquals(listOf("2.5w", "800", "300", "9", "5"), (0 until 5).map { row(it, R.id.tvHarvest) })
        // Rewards follow position in the sorted list using the server's table; the fourth and
        // fifth rows both get 200.
        assertEquals(listOf("2000", "1000", "500", "200", "200"), (0 until 5).map { row(it, R.id.tvReward) })
        // The rank icon is visible on the third row and invisible on the fourth, which shows its
        // number instead.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(2, 3).map { rows.getChildAt(it).findViewById<View>(R.id.ivRank).visibility })
        assertEquals("4", row(3, R.id.tvRank))
    }

    /**
     * Collects every String event posted on the default EventBus while it is registered.
     */
    class Events {
        val received = ArrayList<String>()

        @Subscribe
        fun on(event: String) {
            received.add(event)
        }
    }

    @Test
    fun aKeyTheServerNoLongerKnowsTellsTheAppAnotherDeviceLoggedIn() {
        val events = Events()
        EventBus.getDefault().register(events)
        // A key the new server never issued.
        signIn("k_1_stale")
        open(Robolectric.buildActivity(SettingActivity::class.java).setup().get(), FragmentRank())
        until("the other-device event") { events.received.contains("OTHER_DEVICE_LOGIN") }
        EventBus.getDefault().unregister(events)
        // The event must arrive with no toast shown.
        assertNull(ShadowToast.getLatestToast())
    }

    /**
     * The BridgeWebView's first child is the WebView that holds the JavaScript interface.
     */
    private fun inner(web: BridgeWebView) = (web as ViewGroup).getChildAt(0) as WebView

    /** What a page's script hands the bridge: a message and its callback's id. */
    private fun send(web: BridgeWebView, message: String, callback: String = "cb1") {
        (shadowOf(inner(web)).getJavascriptInterface(BridgeWebView.NATIVE_NAME) as BridgeWebView.PageSide).send(message, callback)
        // Calls the interface object directly, as page script would, then idles so work the
        // handler posts to the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The bridge's last answer to the page for the callback, if that was the last thing the page got. */
    private fun answer(web: BridgeWebView, callback: String): String? =
        shadowOf(inner(web)).lastEvaluatedJavascript?.let { Regex("""_callback\("$callback",(".*")\)""").find(it) }
            ?.let { JSONTokener(it.groupValues[1]).nextValue() as String }

    /**
     * Opens HomeGame in the given activity and returns the bridge web view from its layout.
     */
    private fun game(activity: BaseActivity): BridgeWebView = open(activity, HomeGame.newInstance()).view!!.findViewById(R.id.main_webview)

    @Test
    fun leadAppPageAnswersWhichAppsAreInstalledAndDownloadsTheApk() {
        signIn(signUp())
        // com.example.farm is installed and com.example.none is not, so the answer should be true,
        // then false.
        shadowOf(App.instance.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.farm" })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        send(game(activity), """{"func":"goto_daoliu"}""")
        val lead = top<BrowserNoBarLeadApp>(activity)
        assertTrue(lead.webView!!.url!!.startsWith(base + "leadApp.html"))

        fun app(pkg: String) = """{"appName":"农场","appIcon":"","appId":"7","pkgId":"1","apkUrl":"","pkgName":"$pkg","state":1}"""
        // The app list travels as a JSON string inside data, so it is quoted and escaped as one.
        val apps = JSONObject.quote("[${app("com.example.farm")},${app("com.example.none")}]")
        send(lead.webView!!, """{"func":"checkAppInstall","params":{"data":$apps}}""")
        // answer gives the JSON text the bridge passed to cb1, parsed here as an array.
        val checked = JSONArray(answer(lead.webView!!, "cb1"))
        assertEquals(listOf(true, false), (0..1).map { checked.getJSONObject(it).getBoolean("isInstall") })

        send(lead.webView!!, """{"func":"downloadApk","params":{"url":"${base}download/farm.apk","appName":"农场",""" +
            """"appLogo":"${base}avatar/7.png","pkgName":"com.example.farm","pkgId":"1"}}""")
        // The file the download is expected to write under external storage.
        val file = File(Environment.getExternalStorageDirectory(), "xingfunongtian/1.0.0-farm.apk")
        until("the download's 100% with its progress gone") {
            lead.findView<TextView>(R.id.percent_text).text.toString() == "100%" && lead.findView<View>(R.id.progress_layout2).visibility == View.GONE
        }
        // The downloaded file must hold 65536 bytes.
        assertEquals(65536L, file.length())
        assertEquals("农场", lead.findView<TextView>(R.id.name_text).text.toString())
        // GameServer.LOGS must gain a click report for INNER_DRAINAGE ending with the package
        // name.
        until("the lead reported") { GameServer.LOGS.any { it.startsWith("click INNER_DRAINAGE ") && it.endsWith(" com.example.farm") } }
    }

    /** Waits for the popup's [button], taps it, and waits for the popup to go. */
    private fun closePopup(activity: BaseActivity, button: Int) {
        // Waits for the button to exist, taps it, then waits until the popup has removed it.
        until("the popup") { activity.findViewById<View>(button) != null }
        click(activity.findViewById(button))
        until("the popup closed") { activity.findViewById<View>(button) == null }
    }

    private fun shown(activity: BaseActivity, id: Int): String {
        // Waits for the view to exist, then reads its text once.
        until("the popup") { activity.findViewById<View>(id) != null }
        return activity.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun gamePopupsShowWhatThePageSendsAndAnswerIt() {
        // Signs in by giving the current user a new key and a nickname.
        App.getCurrentUser()!!.updateUser(signUp(), null, "", "农场主", 0, false)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val web = game(activity)

        send(web, """{"func":"popup_3_7","params":{"type":"2","value":"5"}}""", "cb1")
        assertEquals("x5", shown(activity, R.id.tv_info))
        closePopup(activity, R.id.image_view)
        // Closing the popup answers cb1 with success.
        assertEquals("success", answer(web, "cb1"))

        send(web, """{"func":"popup_3_6","params":{"firstTime":"true","id":"7"}}""", "cb2")
        assertEquals("你的鸡生病了，无法生产了", shown(activity, R.id.tv_desc))
        closePopup(activity, R.id.iv_close)
        assertEquals("success", answer(web, "cb2"))

        send(web, """{"func":"popup_3_3","params":{"speedTime":"90","adSpeedleftTimes":"3"}}""", "cb3")
        assertEquals("用后立减1分钟", shown(activity, R.id.tv_title))
        assertEquals("今日剩余3次", shown(activity, R.id.tv_info))
        closePopup(activity, R.id.image_view)
        send(web, """{"func":"popup_3_1"}""", "cb4")
        closePopup(activity, R.id.image_view)
        // The last script the page received is still cb2's answer, so closing the cb3 and cb4
        // popups sent the page no answer.
        assertEquals("success", answer(web, "cb2"))
        // Not the first time: closing plays a video first; when none can be had, it still closes without a repair.
        SdkAdLoader.setAdType(AdConfig.video, 0)
        send(web, """{"func":"popup_3_6","params":{"firstTime":"false","id":"7"}}""", "cb6")
        closePopup(activity, R.id.iv_close)
        assertEquals("success", answer(web, "cb6"))
        // Video ads are switched back on for later steps and tests.
        SdkAdLoader.setAdType(AdConfig.video, SdkAdLoader.VIDEO)

        send(web, """{"func":"showWithdraw","params":{"id":"1"}}""", "cb5")
        assertEquals("收成还不够兑换，继续加油吧", shown(activity, R.id.tv_info))
        closePopup(activity, R.id.image_view)
    }

    /** Scrolls the list to its end and pulls it further up, as a finger does to load more. */
    private fun pullUp(binding: FragmentRecyclerBinding) {
        // Scrolls far past any list length, so the list sits at its end.
        binding.rvItems.scrollBy(0, 100_000)
        // Touch down at y 600 and up at y 100, a 500-pixel upward drag with no move events in
        // between.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_UP to 100f)) {
            binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
    }
}
