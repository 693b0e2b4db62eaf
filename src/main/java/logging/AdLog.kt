package logging

import android.util.Log

/**
 * The ad setup's debug log, written only while enabled.
 */
object AdLog {

    @JvmField
    var enabled = false

    @JvmStatic
    fun log(msg: String?) {
        if (enabled) Log.d("AdLog", msg.toString())
    }
}
