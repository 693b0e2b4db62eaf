package extras

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.entity.Comment
import app.entity.Trend
import app.entity.TrendImage
import com.android.base.controller.BaseFragment
import com.android.base.view.RecyclerView
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.model.VmNews
import com.bravatro.xingfunongtian.news.ImageViewHolder
import com.bravatro.xingfunongtian.news.NewsDetail
import com.meltezo.stepcounter.TodayStepService
import com.meltezo.stepcounter.controller.HomeWalk
import com.meltezo.trends.HomeTrends
import com.meltezo.trends.persistence.TrendDatabase
import com.meltezo.trends.widget.ImageGrid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ExtrasTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun <P : BaseFragment> open(page: P): P {
        activity.navigator.openFragment(page, activity.viewId())
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeWalkShowsTheSensorsStepsForTodayWithDistanceAndCalories() {
        val sensors = shadowOf(activity.getSystemService(SensorManager::class.java))
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        Robolectric.buildService(TodayStepService::class.java).create()
        val walk = open(HomeWalk())

        // The sensor counts from boot: the day's first value is the base.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(10000f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(16000f)).build())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("6000步", walk.stepNumView.text.toString())
        assertEquals("今日已达标", walk.ladderDescView.text.toString())
        assertEquals("0.3公里", walk.distanceView.text.toString())
        assertEquals("20千卡", walk.calorieView.text.toString())

        // The page closes with its step manager, as at a restart; the new page shows the service's count at once.
        walk.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6000步", open(HomeWalk()).stepNumView.text.toString())
    }

    @Test
    fun homeTrendsListsTheTrendsWithTheirImagesAndComments() {
        val db = TrendDatabase.getInstance(activity)
        db.trendDao().insert(Trend().apply { id = 7; userName = "小麦"; portrait = "p.png"; content = "今天收了三亩麦子" })
        db.trendImageDao().insert(TrendImage().apply { url = "a.png"; trendId = 7 })
        db.trendImageDao().insert(TrendImage().apply { url = "b.png"; trendId = 7 })
        db.commentDao().insert(Comment("阿禾", null, "真快", 7))
        db.commentDao().insert(Comment("小麦", "阿禾", "机器收的", 7))

        val trends = open(HomeTrends())
        until("a trend row") { texts(trends.recyclerView).contains("小麦") }
        val row = trends.recyclerView.getChildAt(0)

        assertEquals(listOf("小麦", "今天收了三亩麦子", "阿禾：真快", "小麦 回复 阿禾：机器收的"), texts(row))
        assertEquals(2, row.findViewById<ImageGrid>(com.meltezo.trends.R.id.images).childCount)
    }

    @Test
    fun aNewsRowOpensNewsDetailWithTheNewsUrl() {
        val host = open(HomeTrends())
        val news = VmNews.NewsKH().apply {
            id = "42"; title = "麦收"; priority = VmNews.NewsKH.SOURCE_ZQ; url = "file:///news/42.html"
            thumbArr = listOf(VmNews.ThumbUrl().apply { url = "n.png" })
        }
        host.recyclerView.adapter = RecyclerView.SomeOrNoneAdapter(listOf(news), { parent, _ -> ImageViewHolder(parent).also { it.fragment = host } }, null)
        until("the news row") { texts(host.recyclerView).contains("麦收") }

        host.recyclerView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = activity.navigator.getTopFragment<NewsDetail>()
        assertEquals("file:///news/42.html?cArticleId=42&userId=1&environment=production", detail.webView!!.url)
    }
}
