package util

import java.util.Calendar
import java.util.Locale

/**
 * Time texts: two-digit fields and countdowns.
 */
object TimeFormatter {

    /**
     * A field padded to two digits, so 5 gives "05".
     */
    @JvmStatic
    fun pad(value: Int): String = String.format(Locale.CHINA, "%02d", value)

    /**
     * A countdown in milliseconds as "HH:mm:ss", so 3_725_000 gives "01:02:05".
     */
    @JvmStatic
    fun format(millis: Long): String {
        val seconds = millis / 1000
        return pad((seconds / 3600).toInt()) + ":" + pad((seconds / 60 % 60).toInt()) + ":" + pad((seconds % 60).toInt())
    }

    /**
     * Today's day of the year.
     */
    @JvmStatic
    fun today(): Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
}
