package screens

import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.databinding.FragmentRecyclerBinding
import com.bravatro.xingfunongtian.game.activity.SettingActivity
import com.bravatro.xingfunongtian.game.fragment.AboutFragment
import com.bravatro.xingfunongtian.game.fragment.FillCodeFragment
import com.bravatro.xingfunongtian.game.fragment.FragmentFriendFirst
import com.bravatro.xingfunongtian.game.fragment.FragmentFriends
import com.bravatro.xingfunongtian.game.fragment.FragmentInviteMoney
import com.bravatro.xingfunongtian.game.fragment.FragmentProfitDetail
import com.bravatro.xingfunongtian.game.fragment.FragmentRank
import com.bravatro.xingfunongtian.game.fragment.FragmentRankHistories
import com.bravatro.xingfunongtian.game.fragment.FragmentTask
import com.bravatro.xingfunongtian.game.fragment.HomeProfile
import com.bravatro.xingfunongtian.game.fragment.SettingFragment
import common.Action
import gameserver.GameServer
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

    private val base = GameServer.start().also { System.setProperty("apiHost", it) }
    private var wx = 0

    /** Calls the server stand-in as another device would; gives the answer's data. */
    private fun call(path: String, key: String?): Any? {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        key?.let { connection.setRequestProperty("accessKey", it) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).opt("data")
    }

    /** A user signed in with the messaging app; gives its accessKey. */
    private fun signUp(): String {
        val key = (call("shua-happyland/user/register", null) as JSONObject).getString("accessKey")
        call("shua-happyland/user/bindWechat?code=wx${System.nanoTime()}${wx++}", key)
        return key
    }

    private fun id(key: String) = key.split("_")[1]

    private inline fun <reified P : BaseFragment> top(activity: BaseActivity): P =
        activity.navigator.getTopFragment<BaseFragment>() as P

    private fun signIn(key: String) {
        Settings.Secure.putString(App.instance.contentResolver, Settings.Secure.ANDROID_ID, "screens-device")
        App.user!!.accessKey = key
        App.user!!.wxCode = "wx-$key"
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap well after the last one (the guard outlives the clock of an earlier test), so the pages' double-tap guard lets it through. */
    private fun click(view: View) {
        while (ClickGuard.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofHours(1))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(activity: BaseActivity, page: BaseFragment): BaseFragment {
        activity.navigator.openFragment(page, activity.viewId())
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun shows(page: BaseFragment, text: String) = until("\"$text\" on ${page.javaClass.simpleName} ${texts(page.view!!)}") {
        texts(page.view!!).any { it.contains(text) }
    }

    @Test
    fun pagesShowTheServersDataForTheSignedInUser() {
        val me = signUp()
        val friend = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(me)}", friend)
        call("shua-happyland/reward/paopao?paoId=4", friend)
        val friendOfFriend = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(friend)}", friendOfFriend)
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        val friends = open(activity, FragmentFriends.newInstance()!!) as FragmentFriends
        shows(friends, "微信用户${id(friend)}")
        friends.binding.tabLayout.getTabAt(1)!!.select()
        shows(friends, "微信用户${id(friendOfFriend)}")
        shows(open(activity, FragmentProfitDetail.newInstance()), SimpleDateFormat("yyyy-MM-dd").format(Date()))
        val rank = open(activity, FragmentRank()) as FragmentRank
        shows(rank, "微信用户${id(me)}")
        click(rank.binding.iconFour)
        top<FragmentRankHistories>(activity)
    }

    @Test
    fun profileSettingsInviteAndTaskPagesShowTheServersData() {
        val master = signUp()
        val me = signUp()
        call("shua-happyland/friend/bindMaster?code=${id(master)}", me)
        call("shua-happyland/friend/bindMaster?code=${id(me)}", signUp())
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        val profile = open(activity, HomeProfile.create()) as HomeProfile
        shows(profile, "微信用户${id(me)}")
        shows(profile, "邀请码: ${id(me)}")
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
        click(invite.binding.labelEight)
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
        until("the open box first") { titles().firstOrNull() == "限时福袋" }
        click(row(0, R.id.tv_button))
        until("the claimed box moved down") { titles().size == 7 && titles()[0] != "限时福袋" }
        val box = row(titles().indexOf("限时福袋"), R.id.tv_button)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(box.text.toString(), box.text.matches(Regex("00:00:0[1-9]")))
    }

    @Test
    fun pagingAsksForTheNextPageAndStopsAtTheEnd() {
        val me = signUp()
        repeat(12) { call("shua-happyland/friend/bindMaster?code=${id(me)}", signUp()) }
        signIn(me)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        open(activity, FragmentFriends.newInstance()!!)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentFriendFirst>().single()
        val rows = page.binding.rvItems.adapter!!
        until("the first page") { rows.itemCount == 10 }
        pullUp(page.binding)
        until("the second page") { rows.itemCount == 12 }
        pullUp(page.binding)
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())
        assertEquals(12, rows.itemCount)
    }

    @Test
    fun fillCodeRefusesAnEmptyCodeAndBindsAGoodOne() {
        val master = signUp()
        signIn(signUp())
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        var bound = false
        val page = open(activity, FillCodeFragment.newInstance(Action { bound = true })!!) as FillCodeFragment
        click(page.binding.btnCommit)
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        page.binding.editFillCode.setText(id(master))
        click(page.binding.btnCommit)
        until("the master bound") { bound }
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast())
    }

    /** Scrolls the list to its end and pulls it further up, as a finger does to load more. */
    private fun pullUp(binding: FragmentRecyclerBinding) {
        binding.rvItems.scrollBy(0, 100_000)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_UP to 100f)) {
            binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        }
    }
}
