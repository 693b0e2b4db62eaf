package share

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.android.base.application.BaseApp
import com.android.base.broadcast.NetworkChangeReceiver
import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.component.broadcast.ReceiverHomeWatcher
import com.bravatro.xingfunongtian.component.service.InitializeService
import config.JobConfig
import constants.AppConstants
import logging.LogEvent
import logging.QueueLogger
import oaid.OaidHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.slf4j.event.Level
import java.util.ArrayDeque

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    private val app: Context get() = BaseApp.instance()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun deviceIdLandsInPref() {
        idle()
        val oaid = Pref.getString("oaid", "")
        assertTrue(!oaid.isNullOrEmpty())
        assertEquals(OaidHelper.getHelper()?.oaid, oaid)
    }

    @Test
    fun initializeServiceFallsBackToTheJobWhenItCannotStart() {
        val refusing = object : ContextWrapper(app) {
            override fun startService(service: Intent?): ComponentName = throw IllegalStateException("background start refused")
        }
        InitializeService.startInit(refusing)
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertEquals(listOf(JobConfig.jobId()), jobs.map { it.id })
    }

    @Test
    fun connectivityBroadcastReachesNetworkChangeListeners() {
        var heard: String? = null
        AppConstants.NETWORK = "WIFI"
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        NetworkChangeReceiver.listeners.add(NetworkChangeReceiver.NetworkChangeListener { heard = AppConstants.NETWORK })
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals("NONE", heard)
    }

    @Test
    fun homeKeyReachesHomeWatcherListeners() {
        var homeKeys = 0
        ReceiverHomeWatcher.listeners.add(object : ReceiverHomeWatcher.HomeKeyListener {
            override fun onHomeKey() {
                homeKeys++
            }
        })
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle()
        assertEquals(1, homeKeys)
    }

    @Test
    fun queueLoggerRecordsEventsInOrderWithTheirLevel() {
        val events = ArrayDeque<LogEvent>()
        val logger = QueueLogger({ "share" }, events)
        logger.info("started")
        logger.warn("slow {}", 3)
        logger.error("failed", RuntimeException("x"))
        assertEquals(listOf(Level.INFO, Level.WARN, Level.ERROR), events.map { it.level })
        assertEquals(listOf("started", "slow {}", "failed"), events.map { it.message })
        assertEquals("share", events.first.loggerName)
    }
}
