package tracker

import analytics.EventTracker

/**
 * Reports that the user went to give the app-usage permission of the app-check task.
 */
object AppCheckTracker {
    @JvmStatic
    fun report() = EventTracker.trackEvent("应用检测任务", "去授权")
}
