package util

import android.util.Log

/**
 * Debug log: the arguments are joined by spaces; a Throwable is written with its stack trace.
 */
object Logger {

    private const val TAG = "Logger"

    @JvmStatic
    fun log(vararg args: Any?) {
        Log.d(TAG, join(args))
    }

    @JvmStatic
    fun d(vararg args: Any?) = log(*args)

    @JvmStatic
    fun debug(vararg args: Any?) = log(*args)

    @JvmStatic
    fun e(vararg args: Any?) {
        Log.e(TAG, join(args))
    }

    @JvmStatic
    fun error(vararg args: Any?) = e(*args)

    private fun join(args: Array<out Any?>): String =
        args.joinToString(" ") { if (it is Throwable) Log.getStackTraceString(it) else it.toString() }
}
