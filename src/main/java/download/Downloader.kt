/*
 * Fetches a URL with one shared OkHttp client on a new thread per call and streams the body into a
 * file under the external storage folder. Each stage is reported to the optional listener by
 * posting to the main looper. The listener hears onReady, then onLoading for each chunk, then
 * onSuccess, or onFailure when any step fails.
 */
package download

import android.os.Environment
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads a file over HTTP into Constants.CACHE_DIR on external storage, on its own thread; the
 * listener hears of it on the main thread.
 */
object Downloader {

    interface DownloadListener {
        fun onReady(totalProgress: Long)

        fun onLoading(currentProgress: Long, totalProgress: Long)

        fun onSuccess(file: File?)

        fun onFailure(failureMessage: String?)
    }

    private val client = OkHttpClient()

    private val main = Handler(Looper.getMainLooper())

    /**
     * The file is named after the url's last path segment, after the version when one is given.
     */
    @JvmStatic
    @JvmOverloads
    fun download(url: String?, version: String? = null, listener: DownloadListener? = null) {
        // A missing url fails at once on the caller's thread, not the main one.
        if (url.isNullOrEmpty()) {
            listener?.onFailure("no url")
            return
        }
        Thread {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    // A non-success answer or a missing body becomes an exception, so the catch
                    // below reports it as "HTTP" plus the code.
                    if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP " + response.code())
                    // contentLength is -1 when the server sends no length; it is passed on as it
                    // is.
                    val total = body.contentLength()
                    main.post { listener?.onReady(total) }
                    val dir = File(Environment.getExternalStorageDirectory(), Constants.CACHE_DIR)
                    dir.mkdirs()
                    val name = url.substringBefore('?').substringAfterLast('/')
                    val file = File(dir, if (version == null) name else "$version-$name")
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // A copy, so each posted callback reports the count at its own
                                // chunk rather than whatever done holds when it runs.
                                val current = done
                                main.post { listener?.onLoading(current, total) }
                            }
                        }
                    }
                    main.post { listener?.onSuccess(file) }
                }
            } catch (e: Exception) {
                // Any failure, a write error included, ends in onFailure with the exception's
                // message, which may be null.
                main.post { listener?.onFailure(e.message) }
            }
        }.start()
    }
}
