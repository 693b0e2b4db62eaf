package login

import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.application.User
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.game.fragment.HomeGame
import com.bravatro.xingfunongtian.game.overlay.OverlayInstallAgreement
import com.bravatro.xingfunongtian.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.Page
import util.StringUtils
import java.time.Duration

/**
 * From the start through Splash and Login, against the server stand-in and the WeChat stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun startServer() {
        System.setProperty("apiHost", GameServer.start())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "login-device")
    }

    @After
    fun uninstallWeChat() {
        WXAPIFactory.setWXAppInstalled(false)
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.top(): Page? = navigator.getTopFragment()

    /** Runs the main looper, while requests run on their threads, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!condition() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /** Login registers a user without an accessKey with the server, whose account info lifts the restriction. */
    private fun startAtLogin(): MainActivity {
        val activity = start()
        waitFor { activity.top() is Login && StringUtils.isNotEmpty(App.user?.accessKey) && !App.isRestricted }
        return activity
    }

    @Test
    fun newUserReachesLoginAndKnownUserTheSplashAdThenHomeGame() {
        startAtLogin()
        App.user!!.wxCode = "signed-in"
        val again = start()
        // The server did not restrict the user, so the splash shows its ad before Home.
        waitFor { (again.findViewById<ViewGroup>(R.id.ad_layout)?.childCount ?: 0) > 0 }
        waitFor { again.top() is HomeGame }
    }

    @Test
    fun agreeingRecordsTheAgreementAndSignsInWithTheServersAccount() {
        WXAPIFactory.setWXAppInstalled(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = startAtLogin()
        val registered = App.user!!.accessKey
        activity.findViewById<View>(R.id.wechat_login).performClick()
        waitFor { activity.top() is OverlayInstallAgreement }
        activity.findViewById<View>(R.id.btn_agree).performClick()
        assertTrue(Pref.getBoolean("isAgreed", false))

        // WeChat answers by starting its entry page with the auth code.
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        waitFor { activity.top() is HomeGame }
        assertEquals(registered, App.user!!.accessKey)
        assertFalse(App.isAnonymous())
    }

    @Test
    fun skipSignsInAnonymously() {
        // A user the server does not restrict is offered the skip.
        App.user!!.updateUser(null, null, null, null, 0, false)
        val activity = startAtLogin()
        val skip = activity.findViewById<View>(R.id.skip)
        assertTrue(skip.isShown)
        skip.performClick()
        waitFor { activity.top() is HomeGame }
        assertTrue(App.isAnonymous())
    }

    @Test
    fun logoutClearsTheUser() {
        App.user!!.apply { accessKey = "k_7_key"; wxCode = "code" }.save()
        App.logout()
        assertNull(App.user!!.accessKey)
        assertNull(App.user!!.userId)
        assertNull(Pref.recall(User::class.java))
    }
}
