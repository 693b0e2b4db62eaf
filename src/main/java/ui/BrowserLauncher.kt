/*
 * Opens a URL with ACTION_VIEW in a new task, which starting from the application context
 * requires. It prefers the com.android.browser activity, then a second specific activity when
 * FeatureFlags reports it present, and otherwise lets the system choose. Any failure is printed
 * and swallowed.
 */
package ui

import android.content.Intent
import android.net.Uri
import com.android.base.application.BaseApp
import util.FeatureFlags

object BrowserLauncher {
    fun openUrl(url: String?) {
        val uri = Uri.parse(url)
        openUri(uri)
    }
    
    fun openUri(uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            
            if (FeatureFlags.hasActivity("com.android.browser", "com.android.browser.BrowserActivity")) {
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
            } else if (FeatureFlags.hasActivity("com.tencent.mtt", "com.tencent.mtt.MainActivity")) {
                intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity")
            }
            
            BaseApp.instance().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
