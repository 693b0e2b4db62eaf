package util

/**
 * Null-safe string checks: null and "" count as empty.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !isEmpty(s)

    /**
     * True when both are null or both hold the same characters.
     */
    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = isEqual(a, b)
}
