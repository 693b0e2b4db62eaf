package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.ActivityGuard
import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.application.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelpersTest {

    class Saved : Pref.Rememberable {
        var name: String? = null
    }

    @Test
    fun clickGuardDropsRepeatTapsWithinTheWindow() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertFalse(ClickGuard.isFastClick())
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickGuard.WINDOW_MS - 100))
        assertTrue(ClickGuard.isBlocked())
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        assertFalse(ClickGuard.isThrottled())
    }

    @Test
    fun activityGuardAcceptsOnlyAnAddedPageOfALiveActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        assertTrue(ActivityGuard.isInactive(fragment))
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        assertTrue(ActivityGuard.isActive(fragment))
        activity.finish()
        assertTrue(ActivityGuard.isInvalid(fragment))
    }

    @Test
    fun nullsCountAsEmpty() {
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(""))
        assertTrue(StringUtils.isEqual(null, null))
        assertFalse(StringUtils.isEqual(null, ""))
        assertEquals(0, ListUtils.size(null))
        assertNull(ListUtils.getLast(emptyList<String>()))
    }

    @Test
    fun prefRemembersRecallsAndForgets() {
        Pref.init(RuntimeEnvironment.getApplication())
        val saved = Saved()
        saved.name = "farmer"
        saved.remember()
        assertEquals("farmer", Pref.recall(Saved::class.java)?.name)
        saved.forget()
        assertNull(Pref.recall(Saved::class.java))
    }

    @Test
    fun settingAnAccessKeySplitsOutTheUserId() {
        val user = User()
        user.accessKey = "k_42_x"
        assertEquals("42", user.userId)
        user.accessKey = null
        assertEquals("42", user.userId)
    }
}
