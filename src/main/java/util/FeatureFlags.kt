package util

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Vibrator
import com.android.base.application.BaseApp

/**
 * What the device offers: installed apps and activities, notifications, assets, the vibrator.
 */
object FeatureFlags {

    @JvmStatic
    fun isInstalled(pkg: String?): Boolean {
        if (pkg.isNullOrEmpty()) return false
        return try {
            BaseApp.instance().packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isWeChatInstalled(): Boolean = isInstalled("com.tencent.mm")

    @JvmStatic
    fun isQqInstalled(): Boolean = isInstalled("com.tencent.mobileqq")

    @JvmStatic
    fun hasActivity(pkg: String, cls: String): Boolean =
        Intent().setComponent(ComponentName(pkg, cls)).resolveActivity(BaseApp.instance().packageManager) != null

    /**
     * The resident notification can show only while the app's notifications are on.
     */
    @JvmStatic
    fun isResidentEnabled(): Boolean =
        (BaseApp.instance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()

    /**
     * A bitmap from the assets, or null when it can't be read.
     */
    @JvmStatic
    fun loadAssetBitmap(name: String): Bitmap? =
        try {
            BaseApp.instance().assets.open(name).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun vibrator(context: Context?): Vibrator =
        (context ?: BaseApp.instance()).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
