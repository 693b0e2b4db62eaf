package common

/**
 * A callback with one value; contravariant, so a Callback<String?> serves where a Callback<String>
 * is asked for.
 */
fun interface Callback<in T> {
    fun back(t: T?)
}
