package util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work on one worker thread (execute, submit), and hand-offs to the main thread (post).
 */
object CacheTask {

    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) = worker.execute(task)

    @JvmStatic
    fun submit(task: Runnable) {
        worker.submit(task)
    }

    /**
     * Runs task on the main thread after the current work there.
     */
    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }
}
