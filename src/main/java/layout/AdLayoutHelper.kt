package layout

import android.view.View
import android.view.ViewGroup

/**
 * Lays out the views an ad was put into: on commit each target spans its parent's width.
 */
class AdLayoutHelper {
    private val targets = ArrayList<View>()

    fun addTarget(view: View?) {
        if (view != null) targets.add(view)
    }

    fun commit() {
        for (view in targets) {
            val params = view.layoutParams ?: continue
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
        targets.clear()
    }
}
