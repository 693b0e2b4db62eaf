package util

import android.os.SystemClock

/**
 * Drops rapid repeat taps: a tap within WINDOW_MS of the last accepted tap is blocked. One window
 * is shared by every button, so a burst of taps anywhere runs one action.
 */
object ClickGuard {

    const val WINDOW_MS = 500L

    private var lastClick = -WINDOW_MS

    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < WINDOW_MS) return true
        lastClick = now
        return false
    }

    @JvmStatic
    fun isBlocked(): Boolean = isFastClick()

    @JvmStatic
    fun isThrottled(): Boolean = isFastClick()
}
