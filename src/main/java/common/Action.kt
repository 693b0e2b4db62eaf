package common

/**
 * A callback with no argument.
 */
fun interface Action {
    fun run()
}
