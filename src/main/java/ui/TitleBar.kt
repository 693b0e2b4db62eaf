/*
 * create finds or builds the bar's view once, and each setter then looks up its child by id in
 * that view and returns the same TitleBar for chaining. When the page's layout lacks a bar, one is
 * inflated and put on top. It goes into the first child when that child is a vertical
 * LinearLayout, else into a new vertical column that wraps that child. Several methods are other
 * names for the same call.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.android.base.R

/**
 * The title bar over a page: back button, title, an optional close button and a right button. The
 * page's layout may hold one (id base_actionbar); otherwise one is put above the page's content.
 */
class TitleBar private constructor(private val view: View) {

    fun setTitle(title: CharSequence?): TitleBar {
        view.findViewById<TextView>(R.id.title_view).text = title
        return this
    }

    fun setBackIcon(resId: Int): TitleBar {
        view.findViewById<ImageView>(R.id.close_button).setImageResource(resId)
        return this
    }

    fun setBackListener(listener: View.OnClickListener?): TitleBar {
        view.findViewById<View>(R.id.close_button).setOnClickListener(listener)
        return this
    }

    fun setNavListener(listener: View.OnClickListener?): TitleBar = setBackListener(listener)

    fun setOnBackClickListener(listener: View.OnClickListener?): TitleBar = setBackListener(listener)

    fun setCloseListener(listener: View.OnClickListener?): TitleBar {
        val close = view.findViewById<View>(R.id.action_button)
        // The close button becomes visible only here, so it shows once a listener is given, even a
        // null one.
        close.visibility = View.VISIBLE
        close.setOnClickListener(listener)
        return this
    }

    fun setRightListener(listener: View.OnClickListener?): TitleBar {
        val right = view.findViewById<View>(R.id.base_actionbar_right)
        right.visibility = View.VISIBLE
        right.setOnClickListener(listener)
        return this
    }

    fun setOnRightClickListener(listener: View.OnClickListener?): TitleBar = setRightListener(listener)

    fun hideRight(): TitleBar {
        view.findViewById<View>(R.id.base_actionbar_right).visibility = View.GONE
        return this
    }

    fun hideRightButton(): TitleBar = hideRight()

    fun <V : View> findView(@IdRes id: Int): V? = view.findViewById(id)

    fun <V : View> findChild(@IdRes id: Int): V? = findView(id)

    companion object {
        @JvmStatic
        fun create(fragment: Fragment): TitleBar {
            // The fragment's view must already exist and be a ViewGroup; called before
            // onCreateView returns, the view is null and the cast throws.
            val root = fragment.view as ViewGroup
            var bar: View? = root.findViewById(R.id.base_actionbar)
            if (bar == null) {
                // The bar is inflated with root for its layout params but is not attached, so the
                // code below chooses where it goes.
                bar = LayoutInflater.from(root.context).inflate(R.layout.base_actionbar, root, false)
                // Only the first child is wrapped; other children of root stay, and the column
                // takes index 0, ahead of them.
                val content = root.getChildAt(0)
                if (content is LinearLayout && content.orientation == LinearLayout.VERTICAL) {
                    content.addView(bar, 0)
                } else {
                    val column = LinearLayout(root.context)
                    column.orientation = LinearLayout.VERTICAL
                    root.removeView(content)
                    column.addView(bar)
                    // Height 0 with weight 1 lets the content fill the space the bar leaves below
                    // it.
                    column.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                    root.addView(column, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
            }
            return TitleBar(bar!!)
        }

        /**
         * A title bar for web pages, whose close button shows once a close listener is set.
         */
        @JvmStatic
        fun createBrowser(fragment: Fragment): TitleBar = create(fragment)
    }
}
