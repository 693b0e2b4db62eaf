package app.deeplink

import android.content.Context
import android.os.PowerManager

/**
 * Whether the app is let off the system's battery optimisation (so its reminders keep running).
 */
object BatteryHelper {
    @JvmStatic
    fun isBatteryOpen(context: Context?): Boolean {
        val power = context?.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
        return power.isIgnoringBatteryOptimizations(context!!.packageName)
    }
}
