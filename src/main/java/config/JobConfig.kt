package config

import android.os.Build

/**
 * The job that stands in for InitializeService where a background service can't start.
 */
object JobConfig {
    @JvmStatic
    fun jobId(): Int = 1001

    @JvmStatic
    fun supportsJobScheduler(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
