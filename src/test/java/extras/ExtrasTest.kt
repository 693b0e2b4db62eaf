/*
 * Robolectric tests of the step page, its progress ring, a restricted user's trends tab and a news
 * row. The steps tests register a shadow step-counter sensor and create TodayStepService. They
 * then feed sensor readings and read HomeWalk's views. The trends test runs a fresh start against
 * the local GameServer and waits on the real UI. Helpers open a page and settle the looper, poll a
 * condition with a deadline, collect a view tree's texts depth-first, and find the first view of a
 * class.
 */
package extras

import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.base.controller.BaseFragment
import com.android.base.view.RecyclerView
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.model.VmNews
import com.bravatro.xingfunongtian.news.ImageViewHolder
import com.bravatro.xingfunongtian.news.NewsDetail
import com.google.android.material.tabs.TabLayout
import com.meltezo.stepcounter.TodayStepService
import com.meltezo.stepcounter.controller.HomeWalk
import com.meltezo.trends.HomeTrends
import com.meltezo.trends.widget.ImageGrid
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager

@RunWith(RobolectricTestRunner::class)
class ExtrasTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun <P : BaseFragment> open(page: P): P {
        activity.navigator.openFragment(page, activity.viewId())
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun until(what: String, condition: () -> Boolean) {
        // Wall-clock deadline of 5000 ms; passing it fails with "waited for" and the condition's
        // name.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets work on other threads finish and post back before the next looper
            // run.
            Thread.sleep(10)
        }
    }

    /**
     * Takes every TextView's text in child order, hidden or blank ones too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device's step counter with the step service listening to it: the sensors' shadow and the sensor. */
    private fun stepCounter(): Pair<ShadowSensorManager, Sensor> {
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        // The sensor is added before the service is created, so the service finds a step counter
        // to listen to.
        sensors.addSensor(counter)
        Robolectric.buildService(TodayStepService::class.java).create()
        return sensors to counter
    }

    @Test
    fun homeWalkShowsTheSensorsStepsForTodayWithDistanceAndCalories() {
        val (sensors, counter) = stepCounter()
        val walk = open(HomeWalk())

        // The sensor counts from boot: the day's first value is the base.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(10000f)).build())
        // 10000 is the day's base, so 16000 counts as 6000 steps, which meets the day's goal and
        // gives 0.3 km and 20 kcal.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(16000f)).build())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("6000步", walk.stepNumView.text.toString())
        assertEquals("今日已达标", walk.ladderDescView.text.toString())
        assertEquals("0.3公里", walk.distanceView.text.toString())
        assertEquals("20千卡", walk.calorieView.text.toString())

        // The page closes with its step manager, as at a restart; the new page shows the service's count at once.
        walk.close()
        // Closing the page drops its step manager; the new HomeWalk shows 6000 at once from the
        // service's count, before any new reading.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6000步", open(HomeWalk()).stepNumView.text.toString())
    }

    @Test
    fun theStepRingEndsAtTheLastCountWhenStepsOfOneRunIntoAJump() {
        val (sensors, counter) = stepCounter()
        val ring = open(HomeWalk()).progressBar
        // Each count is added to the 10000 base, so steps(3) sends a reading of 10003.
        fun steps(vararg counts: Int) = counts.forEach { sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(10000f + it)).build()) }

        // Steps of one while the first step's arc runs, then a jump as soon as the next arc starts.
        steps(0, 1, 2, 3)
        // Keeps the first arc's animator and runs single looper tasks, at most 1000, until the
        // ring has swapped it for the next arc's animator.
        val first = ring.animator
        repeat(1000) { if (ring.animator === first) shadowOf(Looper.getMainLooper()).runOneTask() }
        steps(10)
        shadowOf(Looper.getMainLooper()).idle()
        // The ring is full at 6000 steps, so 10 steps end at 10/6000 of sweepAngle, whatever arcs
        // ran for 1, 2 and 3.
        assertEquals(10 / 6000f * ring.sweepAngle, ring.curAngle, 0.01f)

        // A jump while a step of one waits for the running arc.
        steps(11, 12, 20)
        shadowOf(Looper.getMainLooper()).idle()
        // 12 is still waiting behind 11's arc when 20 comes; the ring must still end at 20/6000 of
        // sweepAngle.
        assertEquals(20 / 6000f * ring.sweepAngle, ring.curAngle, 0.01f)
    }

    @Test
    fun aRestrictedUsersTrendsTabListsTheShippedTrendsWithTheirImagesAndComments() {
        // A known user whom the server restricts: the start goes through Splash to Home's steps, trends and profile tabs.
        System.setProperty("apiHost", GameServer.start())
        App.getCurrentUser()!!.apply { wxCode = "signed-in" }.updateUser("k_42_x", null, null, null, 0, true)
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until("Home's tabs") { start.window.decorView.find(TabLayout::class.java)?.tabCount == 3 }
        // Taps the second tab, which opens the trends page.
        start.window.decorView.find(TabLayout::class.java)!!.getChildAt(1).performClick()
        until("the trends page") { start.navigator.getTopFragment<BaseFragment>() is HomeTrends }
        val trends = start.navigator.getTopFragment<HomeTrends>()
        until("the shipped trends") { trends.recyclerView.childCount == 3 }

        val rows = (0 until 3).map { trends.recyclerView.getChildAt(it) }
        // The first row holds the author, the text, a comment and a reply to it; the second has no
        // comments.
        assertEquals(listOf("麦田守望者", "今天收了三亩麦子，仓库都快装不下了！", "果园小李：好丰收啊，羡慕！", "麦田守望者 回复 果园小李：下次分你一袋麦子"), texts(rows[0]))
        assertEquals(listOf("果园小李", "果树终于开花了，等着秋天摘果子。"), texts(rows[1]))
        // The rows hold 3, 0 and 1 images, and the first image has been decoded into a bitmap.
        assertEquals(listOf(3, 0, 1), rows.map { it.findViewById<ImageGrid>(com.meltezo.trends.R.id.images).childCount })
        assertTrue(rows[0].findViewById<ImageGrid>(com.meltezo.trends.R.id.images).getChildAt(0).let { (it as ImageView).drawable is BitmapDrawable })
    }

    private fun <V : View> View.find(type: Class<V>): V? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    @Test
    fun aNewsRowOpensNewsDetailWithTheNewsUrl() {
        val host = open(HomeTrends())
        // One news item with a file URL and a single thumbnail.
        val news = VmNews.NewsKH().apply {
            id = "42"; title = "麦收"; priority = VmNews.NewsKH.SOURCE_ZQ; url = "file:///news/42.html"
            thumbArr = listOf(VmNews.ThumbUrl().apply { url = "n.png" })
        }
        // The holder is handed the host page, from which its click opens the detail page.
        host.recyclerView.adapter = RecyclerView.SomeOrNoneAdapter(listOf(news), { parent, _ -> ImageViewHolder(parent).also { it.fragment = host } }, null)
        until("the news row") { texts(host.recyclerView).contains("麦收") }

        host.recyclerView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = activity.navigator.getTopFragment<NewsDetail>()
        // The detail page loads the item's URL with cArticleId set to the item's id, userId=1 and
        // environment=production appended as a query.
        assertEquals("file:///news/42.html?cArticleId=42&userId=1&environment=production", detail.webView!!.url)
    }
}
