package app.deeplink

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The battery optimisation whitelist: whether the app is on it, and the system's request to add it.
 */
object BatteryWhitelist {
    @JvmStatic
    fun isWhitelisted(activity: Activity?): Boolean = BatteryHelper.isBatteryOpen(activity)

    /**
     * Shows the system's request to let the app off battery optimisation; false when the device
     * has no such request.
     */
    @SuppressLint("BatteryLife")
    @JvmStatic
    fun canRequest(activity: Activity?): Boolean {
        activity ?: return false
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent)
        return true
    }
}
