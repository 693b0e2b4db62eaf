package home

import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import api.UserApi
import api.UserApi2
import app.net.BaseObserver
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.MainActivity
import gameserver.GameServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val server = GameServer.start().also {
        System.setProperty("apiHost", it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until the server's answers have come back and [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T> Observable<T>.await(): T {
        var value: T? = null
        subscribe(object : BaseObserver<T>() {
            override fun handleValue(value1: T) {
                value = value1
            }
        })
        waitFor { value != null }
        return value!!
    }

    private fun dialogWith(id: Int): View? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.firstOrNull { it.findViewById<View>(id) != null }

    @After
    fun versions() {
        GameServer.latestVersion = "1.0.0"
        GameServer.minVersion = "1.0.0"
    }

    @Test
    fun anOptionalUpgradeWaitsTwoSecondsAForcedOneShowsAtOnceAndOffersExit() {
        GameServer.latestVersion = "2.0.0"
        UserApi2.checkVersion().await().renderUpgrade(activity)
        idle()
        assertNull(dialogWith(R.id.ate_close_overlay))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("1.农场更好玩\n2.修复已知问题", dialogWith(R.id.ate_close_overlay)!!.findViewById<TextView>(R.id.ate_close_overlay).text)

        GameServer.minVersion = "2.0.0"
        UserApi.checkVersion().await().renderUpgrade(activity)
        idle()
        val forced = dialogWith(R.id.tv_must_exit)!!
        forced.findViewById<View>(R.id.iv_upgrade_btn).performClick()
        waitFor { File(Environment.getExternalStorageDirectory(), "xingfunongtian/2.0.0-xingfunongtian-2.0.0.apk").exists() }
        forced.findViewById<View>(R.id.tv_must_exit).performClick()
        assertTrue(activity.isFinishing)
    }
}
