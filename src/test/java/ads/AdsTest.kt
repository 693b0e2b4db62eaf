/*
 * Robolectric tests of ad serving. Each test starts MainActivity, opens a bare host page and
 * drives VideoAd, AdImageLoader and ShortLinkHelper. Rewards are counted through the video's
 * ActionListener. The user's restricted flag is switched with restrict() to check that ads and
 * page links follow it. setUp runs the SDK setup, clears the last show time, sets the video slot's
 * type, opens the host page, lets it settle and lifts any restriction, so each test starts from
 * the same state.
 */
package ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adimage.AdImageLoader
import app.adimage.VideoAd
import app.deeplink.ShortLinkHelper
import appinfo.AdSize
import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.other.AdFragment
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import config.AdConfig
import listener.ActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Owner of the ads under test; it needs a layout but no setup of its own.
     */
    class HostPage : BaseFragment() {
        override fun layoutId() = R.layout.base_activity
        override fun onInit() {}
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page = HostPage()
    private var rewards = 0
    /**
     * Lazy, so the loader is built on first use inside a test, after setUp has opened the page it
     * is bound to; each reward adds one to rewards.
     */
    private val video by lazy { VideoAd.create(page, "test", 0, ActionListener { rewards++ }, AdConfig.video) }

    /**
     * Moves the main looper's clock forward by millis and runs what falls due; idleFor(0) runs
     * only what is due now.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Only the last argument changes between calls; it sets the current user's restricted flag.
     */
    private fun restrict(restricted: Boolean) = App.getCurrentUser()!!.updateUser("k_42_x", null, null, null, 0, restricted)

    @Before
    fun setUp() {
        // The setup that the user's agreement runs; the ad SDK serves only after it.
        App.initSdkModules()
        // A zero show time lies far in the past, so the first showAd of a test is not refused
        // because of a show in an earlier test.
        VideoAd.lastAdShowTime = 0
        // Plain rewarded video; the draw-video test sets its own type.
        SdkAdLoader.setAdType(AdConfig.video, SdkAdLoader.VIDEO)
        activity.navigator.openFragment(page, activity.viewId())
        idleFor(0)
        restrict(false)
    }

    @Test
    fun rewardedVideoRewardsOnCloseAndRefusesASecondShowWithin3s() {
        video.showAd()
        idleFor(0)
        assertEquals(1, rewards)
        // Follows the first show at once, inside the 3 s window, so rewards stays at 1.
        video.showAd()
        idleFor(0)
        assertEquals(1, rewards)
        // Puts the last show 3100 ms back, just past the 3000 ms window, so the third show pays
        // and rewards reaches 2.
        VideoAd.recordShowTime(System.currentTimeMillis() - 3100)
        video.showAd()
        idleFor(0)
        assertEquals(2, rewards)
    }

    @Test
    fun restrictedUserGetsNoAd() {
        // While restricted, neither the banner nor the video adds a view or a reward; once lifted,
        // the same banner draws its template with the title "AD".
        restrict(true)
        val container = FrameLayout(activity)
        val banner = AdImageLoader.create(page, "test", 0, container, AdConfig.image, AdSize.width, AdSize.height)
        banner.loadAd()
        video.showAd()
        idleFor(0)
        assertEquals(0, container.childCount)
        assertEquals(0, rewards)
        restrict(false)
        banner.loadAd()
        idleFor(0)
        assertEquals("AD", container.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun expressAndFeedAdsAreDrawnIntoTheEmptiedContainer() {
        for (type in listOf(SdkAdLoader.EXPRESS_FEED, SdkAdLoader.DRAW_FEED)) {
            SdkAdLoader.setAdType(AdConfig.feed, type)
            val container = FrameLayout(activity)
            val ad = AdImageLoader.create(page, "test", 0, container, AdConfig.feed, AdSize.width, AdSize.height).loadAd()!!
            // Express and draw feeds draw their own view, so the template's tv_title is absent and
            // the first child is the ad's TextView; destroyAd leaves the container empty.
            idleFor(0)
            assertNull(container.findViewById<View>(R.id.tv_title))
            assertEquals("AD", (container.getChildAt(0) as TextView).text.toString())
            ad.destroyAd()
            assertEquals(0, container.childCount)
        }
    }

    @Test
    fun pageLinksPassAnUnrestrictedUserOnly() {
        // An unrestricted user's link carries isPass=1; after restrict(true) it carries isPass=0.
        assertTrue(ShortLinkHelper.buildShortShareUrl("task.html")!!.contains("isPass=1"))
        restrict(true)
        assertTrue(ShortLinkHelper.buildShortShareUrl("task.html")!!.contains("isPass=0"))
    }

    @Test
    fun drawVideoPageRewardsOnlyAfterItsCountdown() {
        SdkAdLoader.setAdType(AdConfig.video, SdkAdLoader.DRAW_VIDEO)
        video.showAd()
        // Closing the page after 5 s comes before the countdown ends and pays nothing; after 16 s
        // the skip button is shown, and tapping it pays once.
        idleFor(5000)
        activity.navigator.getTopFragment<AdFragment>().close()
        idleFor(0)
        assertEquals(0, rewards)
        video.showAd()
        idleFor(16000)
        val adPage = activity.navigator.getTopFragment<AdFragment>()
        assertTrue(adPage.findView<View>(R.id.tv_skip).isShown)
        adPage.findView<View>(R.id.tv_skip).performClick()
        idleFor(0)
        assertEquals(1, rewards)
    }
}
