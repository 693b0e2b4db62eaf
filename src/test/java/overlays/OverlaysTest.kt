/*
 * Opens the app's dialogs and overlays on an empty fragment inside MainActivity and checks them
 * against a local GameServer. Field initializers run in declaration order, so for each test
 * instance the server is started, apiHost and ANDROID_ID are set, MainActivity is built and the
 * empty Page is opened, in that order. register creates players through the server's HTTP API and
 * can sign the app in as one of them. click resets the shared click guard so every tap counts.
 * waitFor runs the main looper until the server's answers have been handled.
 */
package overlays

import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import api.FriendApi
import api.TurnRepository
import app.overlay.FlyBoxOverlay
import app.overlay.LuckyWheelDialog
import com.bravatro.xingfunongtian.remote.model.VmWheelData
import app.guide.InviteDialogs
import app.overlay.AddressOverlay
import binder.ViewBinder
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.xingfunongtian.databinding.OverlayRankRulerBinding
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverlaysTest {

    /**
     * A fragment with no setup of its own; it is used only as the host the overlays and dialogs
     * are created on.
     */
    class Page : BaseFragment() {
        override fun layoutId() = R.layout.base_activity
        override fun onInit() {}
    }

    /**
     * These property writes run before the activity field below is built, which is why the server
     * comes first among the fields.
     */
    private val server = GameServer.start().also {
        System.setProperty("apiHost", it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * idle runs the fragment transaction, so the page is attached before any test creates an
     * overlay on it.
     */
    private val page = Page().also {
        activity.navigator.openFragment(it, activity.viewId())
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until the server's answers have come back and [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Five seconds of real time.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // One more idle after the condition holds, so callbacks posted alongside the last answer
        // also run before the assertions.
        idle()
        assertTrue(done())
    }

    /** A new player on the server; the app signs in as it unless [signIn] is false. Gives its user id. */
    private fun register(signIn: Boolean = true): String {
        // Registration goes straight over HTTP, outside the app, so the new player leaves the
        // app's own user alone unless signIn is true.
        val connection = URL(server + "shua-happyland/user/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // The accessKey is taken from the raw JSON text with a regex; !! fails the test at once if
        // the answer has none.
        val key = Regex("\"accessKey\":\"([^\"]+)\"").find(connection.inputStream.reader().readText())!!.groupValues[1]
        // Signing in means giving the app's current user the new key; the other arguments are
        // null, empty, zero or false.
        if (signIn) App.getCurrentUser()!!.updateUser(key, null, "", null, 0, false)
        App.initSdkModules() // the setup the player's agreement runs: ads are served only after it
        // Keys look like k_<id>_…; for k_7_key, split("_") gives [k, 7, key] and index 1 is "7".
        return key.split("_")[1]
    }

    /** Taps the view, past the click window that all buttons share (its last tap may be from another test's clock). */
    private fun click(view: View) {
        // lastClick is private, so reflection sets it to minus WINDOW_MS, a whole window before
        // time zero, whatever clock an earlier test left behind.
        ClickGuard::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(ClickGuard, -ClickGuard.WINDOW_MS)
        view.performClick()
    }

    /**
     * Dialog views live in the dialog's own window, not in the activity's tree, so lookups start
     * from that window's decor view.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun inviteDialogBindsAMaster() {
        // This player is only created on the server and serves as the master whose id is typed as
        // the invite code.
        val master = register(signIn = false)
        register()
        var bound = false
        // !! fails at once if the invite dialog was not shown.
        val input = InviteDialogs.showInviteCodeDialog(page) { bound = true }!!
        dialogView().findViewById<EditText>(R.id.invite_number).setText(master)
        // The first tap looks up the code, and the dialog then shows the master's nickname.
        click(dialogView().findViewById(R.id.invite_code_button))
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_name)?.text == "农场主$master" }
        // A second tap on the same button confirms the binding, which calls the lambda that sets
        // bound.
        click(dialogView().findViewById(R.id.invite_code_button))
        waitFor { bound }
        assertTrue(!input.isAdded && !ShadowDialog.getLatestDialog().isShowing)
        var masterNick: String? = null
        // The server's profit data now names the master, so the binding was stored on the server
        // and not only in the dialog.
        FriendApi.loadProfit().subscribe { masterNick = it.masterNick }
        waitFor { masterNick == "农场主$master" }
    }

    @Test
    fun addressIsCheckedSavedAndComesBackLocked() {
        register()
        AddressOverlay.create(page)
        // The city is left empty so that the first confirm fails the form check.
        val fields = mapOf(R.id.et_receiver to "张三", R.id.et_phone to "13800000000", R.id.et_province to "广东",
            R.id.et_city to "", R.id.et_counties to "南山", R.id.et_address to "科技园1号")
        waitFor { activity.findViewById<View>(R.id.et_receiver) != null }
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        click(activity.findViewById(R.id.btn_confirm))
        // Read straight after the tap with no wait, so the empty-city check and its toast happen
        // before any request.
        assertEquals("请填写市", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_city).setText("深圳")
        click(activity.findViewById(R.id.btn_confirm))
        // The overlay removes itself once the server accepts the address.
        waitFor { activity.findViewById<View>(R.id.et_receiver) == null }
        assertEquals("地址提交成功", ShadowToast.getTextOfLatestToast())

        // Reopened, the overlay loads the saved address from the server and shows it read-only:
        // fields disabled and confirm gone.
        AddressOverlay.create(page)
        waitFor { activity.findViewById<EditText>(R.id.et_city)?.text.toString() == "深圳" }
        assertEquals("张三", activity.findViewById<EditText>(R.id.et_receiver).text.toString())
        assertFalse(activity.findViewById<View>(R.id.et_receiver).isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_confirm).visibility)
    }

    @Test
    fun flyBoxReportsZeroAfterTheVideoAndOneWhenClosed() {
        register()
        val codes = mutableListOf<Int?>()
        // Type 1 is closed through its action button, after the video, and reports 0. Type 2 is
        // closed through confirm and reports 1. codes keeps the order they came in.
        FlyBoxOverlay.create(page, 1) { codes += it }
        waitFor { activity.findViewById<View>(R.id.btn_action) != null }
        click(activity.findViewById(R.id.btn_action))
        waitFor { activity.findViewById<View>(R.id.btn_action) == null }
        FlyBoxOverlay.create(page, 2) { codes += it }
        waitFor { activity.findViewById<View>(R.id.btn_confirm) != null }
        click(activity.findViewById(R.id.btn_confirm))
        waitFor { activity.findViewById<View>(R.id.btn_confirm) == null }
        assertEquals(listOf(0, 1), codes)
    }

    @Test
    fun anOverlayShownAgainAfterItsDismissalShowsItsContentAgain() {
        // A generic overlay built from a binding; only the inflate step is supplied.
        val overlay = ViewBindingOverlay.create(object : ViewBinder<OverlayRankRulerBinding> {
            override fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = OverlayRankRulerBinding.inflate(inflater, parent, false)
        })
        overlay.showIn(activity)
        idle()
        overlay.dismiss()
        idle()
        // Dismissal takes btn_close out of the decor view, and showing the same overlay object
        // again must bring it back.
        assertNull(activity.window.decorView.findViewById(R.id.btn_close))
        overlay.showIn(activity)
        idle()
        assertNotNull(activity.window.decorView.findViewById(R.id.btn_close))
    }

    /** The wheel as the page's showLucky opens it, on the server's data. */
    private fun openWheel(): LuckyWheelDialog {
        // The data comes from the same repository call the page makes, and the wait covers the
        // asynchronous answer.
        var data: VmWheelData? = null
        TurnRepository.getWheelData().subscribe { data = it }
        waitFor { data != null }
        return LuckyWheelDialog.create(page, data)
    }

    @Test
    fun wheelSpinShowsItsPrizeAboveTheWheelAndCountsDownAtZeroSpins() {
        lateinit var wheel: LuckyWheelDialog
        lateinit var landed: VmWheelData.WheelItemData
        // Each pass registers a new player, so every spin starts from ten remaining.
        do { // a new player until a spin lands on a prize rather than 感谢参与
            register()
            wheel = openWheel()
            assertEquals("今日剩余10次", wheel.leftTimesText!!.text.toString())
            // Every slice except type 103 must carry a non-empty label.
            assertTrue(wheel.mTablesData.indices.all { wheel.mTablesData[it].type == 103 || wheel.sliceText(it).isNotEmpty() })
            click(wheel.spinButton!!)
            click(wheel.spinButton!!) // a second tap while the spin is asked for sends nothing
            waitFor { wheel.leftTimes == 9 }
            assertEquals("今日剩余9次", wheel.leftTimesText!!.text.toString())
            // Turns the final rotation into the angle under the pointer. For example, a rotation
            // of 1530 gives 1530 % 360 = 90, then (720 - 90) % 360 = 270. Adding 720 keeps the
            // result positive for negative rotations too.
            val turned = (720 - wheel.wheelView!!.rotation % 360) % 360
            // Each slice spans 360 / size degrees; with 8 slices that is 45, so 270 / 45 = 6 picks
            // slice 6.
            landed = wheel.mTablesData[(turned / (360f / wheel.mTablesData.size)).toInt()]
            // Type 103 gives a toast instead of a prize, so the wheel is closed and the loop tries
            // another player.
            if (landed.type == 103) {
                assertEquals("感谢参与", ShadowToast.getTextOfLatestToast())
                click(wheel.closeButton!!)
            }
        } while (landed.type == 103)
        // The wheel dialog's window is kept so the test can watch it hide behind the prize popup
        // and come back.
        val wheelWindow = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { activity.findViewById<TextView>(R.id.tv_info)?.isShown == true && !wheelWindow.isShown }
        // The prize popup shows an x before the landed slice's value.
        assertEquals("x${landed.value}", activity.findViewById<TextView>(R.id.tv_info).text)
        // Tapping the popup's image closes it, and the wheel shows again.
        click(activity.findViewById(R.id.image_view))
        waitFor { activity.findViewById<View>(R.id.tv_info) == null && wheelWindow.isShown }

        // The period's other nine spins are used; the wheel at 0 spins counts down to the next period.
        var spent = 0
        repeat(9) { TurnRepository.getTurnBeginReward().subscribe { spent++ } }
        // These nine server-side spins bring the count to zero without going through the dialog.
        waitFor { spent == 9 }
        // The old dialog is closed; openWheel builds a new one from fresh server data.
        click(wheel.closeButton!!)
        val used = openWheel()
        // Idling lets the new dialog lay out and start its countdown before it is read.
        idle()
        assertEquals("今日剩余0次", used.leftTimesText!!.text.toString())
        assertEquals(View.VISIBLE, used.countdownText!!.visibility)
        // The countdown must read as hh:mm:ss, two digits each.
        assertTrue(used.countdownText!!.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
    }
}
