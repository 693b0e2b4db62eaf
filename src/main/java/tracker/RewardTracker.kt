package tracker

import analytics.EventTracker

/**
 * Reports the steps of a rewarded task: started, and reward earned.
 */
object RewardTracker {

    @JvmStatic
    fun start() = EventTracker.trackEvent("激励视频", "开始")

    @JvmStatic
    fun track() = EventTracker.trackEvent("激励视频", "完成")
}
