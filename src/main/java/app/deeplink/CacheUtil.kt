package app.deeplink

import android.webkit.WebStorage
import android.webkit.WebView
import com.android.base.application.BaseApp

/**
 * The web pages' caches: the resources the web view keeps, and the pages' own stored data.
 */
object CacheUtil {
    @JvmStatic
    fun clearCache() {
        val webView = WebView(BaseApp.instance())
        webView.clearCache(true)
        webView.destroy()
    }

    @JvmStatic
    fun clearH5Resources() {
        WebStorage.getInstance().deleteAllData()
    }
}
