package app.deeplink

import android.os.CountDownTimer

/**
 * Stops a page's countdown; a null timer is left alone.
 */
object TimerUtil {
    @JvmStatic
    fun cancel(timer: CountDownTimer?) {
        timer?.cancel()
    }
}
