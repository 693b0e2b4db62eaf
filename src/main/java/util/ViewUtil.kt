package util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * View helpers: unit conversion by the screen's density, showing and hiding, margins and inflating.
 * show makes a view VISIBLE, hide makes it GONE; null views are skipped.
 */
object ViewUtil {

    private fun metrics() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp(value: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics())

    @JvmStatic
    fun dp(value: Int): Int = (dp(value.toFloat()) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp(dp)

    @JvmStatic
    fun dp2pxFloat(dp: Float): Float = dp(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp(dp)

    @JvmStatic
    fun sp(sp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics())

    @JvmStatic
    fun getScreenWidth(): Int = metrics().widthPixels

    @JvmStatic
    fun show(vararg views: View?) {
        for (v in views) v?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(vararg views: View?) {
        for (v in views) v?.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun showViews(vararg views: View?) = show(*views)

    @JvmStatic
    fun hideViews(vararg views: View?) = hide(*views)

    /**
     * Margins in pixels; a view without margin layout params is left as it is.
     */
    @JvmStatic
    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    @JvmStatic
    fun setHeight(view: View?, height: Int) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun <V : View> findView(view: View?, @IdRes id: Int): V? = view?.findViewById(id)

    @JvmStatic
    fun hideKeyboard(activity: Activity?): Boolean {
        val focus = activity?.currentFocus ?: return false
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    @JvmStatic
    fun fadeIn(view: View?) {
        view ?: return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    }

    /**
     * Inflates the layout and adds it to parent as its last child.
     */
    @JvmStatic
    fun inflate(@LayoutRes layout: Int, parent: ViewGroup): View {
        val view = inflateOnly(layout, parent)
        parent.addView(view)
        return view
    }

    /**
     * Inflates the layout with parent's layout params, without adding it.
     */
    @JvmStatic
    fun inflateOnly(@LayoutRes layout: Int, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
}
