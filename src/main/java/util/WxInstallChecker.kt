package util

import android.content.Intent
import com.android.base.application.BaseApp

/**
 * Checks for and opens installed apps, WeChat by default.
 */
object WxInstallChecker {

    @JvmStatic
    @JvmOverloads
    fun isInstalled(pkg: String? = "com.tencent.mm"): Boolean = FeatureFlags.isInstalled(pkg)

    /**
     * Opens the app's launcher activity; an app without one is left alone.
     */
    @JvmStatic
    fun launch(pkg: String?) {
        val app = BaseApp.instance()
        val intent = app.packageManager.getLaunchIntentForPackage(pkg ?: return) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }
}
