package util

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * The status bar of an activity's window: transparent over the page, with light or dark icons.
 */
object StatusBar {

    @JvmStatic
    fun init(activity: Activity?) = setTransparent(activity)

    /**
     * The page is laid out under a transparent status bar.
     */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Light mode: dark icons, for a light page behind the status bar.
     */
    @JvmStatic
    fun setLightMode(activity: Activity?, light: Boolean) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * Dark mode: light icons, for a dark page behind the status bar.
     */
    @JvmStatic
    fun setDarkMode(activity: Activity?, dark: Boolean) = setLightMode(activity, !dark)
}
