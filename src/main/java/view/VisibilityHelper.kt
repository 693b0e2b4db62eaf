package view

import android.view.View

/**
 * Shows or hides the view it is given.
 */
object VisibilityHelper {
    fun setGone(view: View) {
        view.visibility = View.GONE
    }
    
    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }
    
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }
}
