package util

/**
 * A job for CacheTask: run calls execute.
 */
abstract class CacheJob : Runnable {

    abstract fun execute()

    override fun run() = execute()
}
