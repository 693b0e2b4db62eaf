/*
 * Drives the app under Robolectric from its first start, through the login page, to the home game
 * page, against a local GameServer whose address reaches the app through the apiHost system
 * property. Before any activity is built, each test starts the server and sets a fixed ANDROID_ID.
 * Most tests then call startAtLogin, which waits until the app has registered a user, holds its
 * accessKey and has had its restriction lifted. waitFor pumps the main looper while network
 * answers arrive on other threads. startedHotSplash drains the record of started activities, so
 * each later look sees only new starts.
 */
package login

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.deeplink.LocationManager
import com.android.base.helper.Pref
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.application.User
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.ad.SplashHotActivity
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
import org.robolectric.android.controller.ActivityController
import page.Page
import util.StringUtils
import java.time.Duration

/**
 * From the start through Splash and Login, against the server stand-in and the WeChat stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Runs before each test, so the activity built afterwards reads the server address from
     * apiHost and finds a fixed ANDROID_ID in secure settings.
     */
    @Before
    fun startServer() {
        System.setProperty("apiHost", GameServer.start())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "login-device")
    }

    /**
     * Clears the installed flag that the WeChat test sets, so the next test starts with WeChat
     * absent.
     */
    @After
    fun uninstallWeChat() {
        WXAPIFactory.setWXAppInstalled(false)
    }

    /**
     * setup takes MainActivity through create, start and resume; nothing here waits for network
     * answers.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The hot splash among the activities started since the last look, or null. */
    private fun startedHotSplash(): Intent? {
        // Every started intent is drained and only the last SplashHotActivity one is kept. The
        // queue is always left empty, so a second call sees only activities started after the
        // first.
        var hot: Intent? = null
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return hot
            if (next.component?.className == SplashHotActivity::class.java.name) hot = next
        }
    }

    private fun MainActivity.top(): Page? = navigator.getTopFragment()

    /** Runs the main looper, while requests run on their threads, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten seconds of real time, written in nanoseconds.
        val end = System.nanoTime() + 10_000_000_000
        while (!condition() && System.nanoTime() < end) {
            // Each pass moves the looper 100 ms forward, running callbacks and delayed messages
            // due in that span. It then sleeps 5 ms of real time so request threads can finish and
            // post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // Checked once more after the loop, so running out of time fails the test instead of
        // returning quietly.
        assertTrue(condition())
    }

    /** Login registers a user without an accessKey with the server, whose account info lifts the restriction. */
    private fun startAtLogin(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The wait ends only when Login is on top, the accessKey is non-empty and isRestricted is
        // false, all in the same pass.
        waitFor { main.get().top() is Login && StringUtils.isNotEmpty(App.user?.accessKey) && !App.isRestricted }
        return main
    }

    @Test
    fun newUserReachesLoginAndAReturningUsersStartSetsUpLocationAndAdsForTheSplashAdThenHomeGame() {
        startAtLogin()
        // A wxCode on the saved user, with isAgreed stored beside it, is what this test sets up as
        // a returning user who has agreed.
        App.user!!.apply { wxCode = "signed-in" }.save()
        Pref.edit().putBoolean("isAgreed", true).apply()
        // A fixed last location for the Baidu client; the latitude 31.23 is waited for below.
        LocationClient.setLastLocation(BDLocation(31.23, 121.47, null))
        // The app starts again, with the user and the agreement stored.
        App.instance.initApp()
        // initApp hands the ad manager the stored user's id, parsed from its string form to a
        // Long.
        assertEquals(App.user!!.userId!!.toLong(), AdManager.getInstance().userProperty.userid)
        val again = start()
        // The exact latitude shows that the new start read the location set above.
        waitFor { LocationManager.latitude == 31.23 }
        // The server did not restrict the user, so the splash shows its ad before Home.
        waitFor { (again.findViewById<ViewGroup>(R.id.ad_layout)?.childCount ?: 0) > 0 }
        waitFor { again.top() is HomeGame }
    }

    @Test
    fun agreeingRecordsTheAgreementAndSignsInWithTheServersAccount() {
        WXAPIFactory.setWXAppInstalled(true)
        // WeChat counts as installed both to the WeChat SDK flag and to the package manager, which
        // knows the package com.tencent.mm.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val main = startAtLogin()
        val activity = main.get()
        // Kept so the end of the test can show that signing in with WeChat keeps the key from
        // registration.
        val registered = App.user!!.accessKey
        activity.findViewById<View>(R.id.wechat_login).performClick()
        // With no stored agreement, tapping WeChat login opens the install-agreement overlay
        // first.
        waitFor { activity.top() is OverlayInstallAgreement }
        activity.findViewById<View>(R.id.btn_agree).performClick()
        // Checked straight after the tap, without waiting, so agreeing stores the flag at once.
        assertTrue(Pref.getBoolean("isAgreed", false))

        // WeChat comes to the front and answers by starting its entry page with the auth code.
        main.pause().stop()
        // The next started intent is the one sent toward WeChat; building WXEntryActivity from it
        // plays WeChat's reply carrying the auth code.
        val answer = Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // This restart is the kind of return that could open a hot splash; the check below expects
        // none.
        main.restart().resume()
        answer.pause().stop().destroy()
        waitFor { activity.top() is HomeGame }
        // The sign-in answer is no coming back: no hot splash.
        assertNull(startedHotSplash())
        assertEquals(registered, App.user!!.accessKey)
        assertFalse(App.isAnonymous())
    }

    @Test
    fun skipShowsOnceTheServerLiftsTheRestrictionAndSignsInAnonymously() {
        // A new user counts as restricted until the server's account info says otherwise.
        assertTrue(App.isRestricted)
        // startAtLogin has already waited for isRestricted to turn false, so the skip button is
        // expected to show without any further waiting.
        val activity = startAtLogin().get()
        val skip = activity.findViewById<View>(R.id.skip)
        assertTrue(skip.isShown)
        skip.performClick()
        waitFor { activity.top() is HomeGame }
        assertTrue(App.isAnonymous())
    }

    @Test
    fun hotSplashShowsItsAdWhenAnUnrestrictedUserComesBackNeverToARestrictedOne() {
        val main = startAtLogin()
        val key = App.user!!.accessKey
        // The same key, with true as the last argument; after this return the test expects no hot
        // splash.
        App.user!!.updateUser(key, null, null, null, 0, true)
        main.pause().stop()
        main.restart().resume()
        // This also empties the started-activity queue, so the next look sees only starts after
        // this point.
        assertNull(startedHotSplash())

        App.user!!.updateUser(key, null, null, null, 0, false)
        main.pause().stop()
        main.restart().resume()
        // Robolectric records the SplashHotActivity intent but does not run it; building the
        // activity from that intent runs it.
        val hot = Robolectric.buildActivity(SplashHotActivity::class.java, startedHotSplash()).setup().get()
        waitFor { hot.findViewById<ViewGroup>(R.id.splashAdContainer).childCount > 0 }
        // After its ad the splash finishes itself.
        waitFor { hot.isFinishing }
    }

    @Test
    fun logoutClearsTheUser() {
        // Saving first puts a User into Pref, so logout has a stored copy to remove.
        App.user!!.apply { accessKey = "k_7_key"; wxCode = "code" }.save()
        App.logout()
        // The in-memory User stays, but its accessKey and userId are cleared, and Pref no longer
        // holds a saved User.
        assertNull(App.user!!.accessKey)
        assertNull(App.user!!.userId)
        assertNull(Pref.recall(User::class.java))
    }
}
