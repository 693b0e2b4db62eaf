package ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A layer over a page's body: shown, it lays a loading indicator over the content.
 */
class StatusLayout private constructor() {

    private var loading: ProgressBar? = null

    fun show(): StatusLayout = showLoading()

    fun hide(): StatusLayout = hideLoading()

    fun showLoading(): StatusLayout {
        loading?.let {
            it.visibility = View.VISIBLE
            it.bringToFront()
        }
        return this
    }

    fun hideLoading(): StatusLayout {
        loading?.visibility = View.GONE
        return this
    }

    fun release() {
        (loading?.parent as? ViewGroup)?.removeView(loading)
        loading = null
    }

    companion object {
        /**
         * Lays the loading indicator over the given view, inside it when it is a FrameLayout, else
         * beside it in its parent.
         */
        @JvmStatic
        fun attach(content: View?): StatusLayout {
            val layout = StatusLayout()
            val holder = content as? FrameLayout ?: content?.parent as? FrameLayout
            if (holder != null) {
                val loading = ProgressBar(content!!.context)
                loading.visibility = View.GONE
                holder.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                layout.loading = loading
            }
            return layout
        }
    }
}
