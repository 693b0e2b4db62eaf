package view

import android.view.View

/**
 * The extensions are members of this object, so callers import them from it or call them within
 * its scope.
 */
object VisibilityHelper {
    fun View.setGone() {
        visibility = View.GONE
    }
    
    fun View.setInvisible() {
        visibility = View.INVISIBLE
    }
    
    fun View.setVisible() {
        visibility = View.VISIBLE
    }
}
