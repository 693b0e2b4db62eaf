package crash

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

/**
 * Crash reporting for the app, under its own app id.
 */
object CrashReporter {
    @JvmStatic
    fun init(context: Context?, appId: String?) {
        CrashReport.initCrashReport(context, appId, false)
    }
}
