package util

/**
 * Null-safe collection checks: a null collection counts as empty.
 */
object ListUtils {

    @JvmStatic
    fun isNotEmpty(c: Collection<*>?): Boolean = c != null && c.isNotEmpty()

    @JvmStatic
    fun hasItems(c: Collection<*>?): Boolean = isNotEmpty(c)

    @JvmStatic
    fun size(c: Collection<*>?): Int = c?.size ?: 0

    /**
     * The last item, or null for a null or empty list.
     */
    @JvmStatic
    fun <T> getLast(list: List<T>?): T? = list?.lastOrNull()
}
