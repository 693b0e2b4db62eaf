/*
 * Tracks whether any activity of the app is started, so the app can be told when it comes to the
 * foreground or goes to the background. Registered as activity lifecycle callbacks, it counts
 * started minus stopped activities and acts only when that count leaves or returns to zero.
 */
package app.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ss.android.downloadlib.activity.TTDelegateActivity
import analytics.EventTracker

class AppForegroundTracker(private val listener: ForegroundListener?) : Application.ActivityLifecycleCallbacks {
    var isStarted: Boolean = false
    private var foregroundStartTime = 0L
    private var activityCount: Int = 0

    /**
     * For example, A starts (count 1, foreground fires), B starts (2), A stops (1), and B stops
     * (0, background fires). isStarted keeps onForeground to the first start of each foreground
     * period.
     */
    override fun onActivityStarted(activity: Activity?) {
        activityCount += 1
        if (activityCount > 0 && !isStarted) {
            isStarted = true
            listener?.onForeground(activity)
            // The time is taken after the listener returns, so time spent in onForeground is not
            // included in the reported duration.
            foregroundStartTime = System.currentTimeMillis()
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        activityCount -= 1
        if (activityCount <= 0) {
            isStarted = false
            val finishTime = System.currentTimeMillis()
            val className = activity?.javaClass?.simpleName
            // If the last stopped activity is a TTDelegateActivity, neither onBackground nor the
            // report runs. isStarted was already cleared, so the next start still fires
            // onForeground.
            if (className == TTDelegateActivity::class.java.simpleName) return
            listener?.onBackground()
            EventTracker.reportForegroundTime(foregroundStartTime, finishTime, finishTime - foregroundStartTime)
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity?) {}

    interface ForegroundListener {
        fun onForeground(activity: Activity?)
        fun onBackground()
    }
}
