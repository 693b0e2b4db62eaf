package ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as text in a SimpleDateFormat pattern; an invalid pattern gives null.
 */
object DateUtils {

    @JvmStatic
    fun format(millis: Long, pattern: String): String? =
        try {
            SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
        } catch (e: IllegalArgumentException) {
            null
        }

    @JvmStatic
    fun formatNow(pattern: String): String? = format(System.currentTimeMillis(), pattern)
}
