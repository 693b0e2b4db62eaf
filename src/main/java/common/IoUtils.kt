package common

import java.io.Closeable
import java.io.IOException

object IoUtils {

    /**
     * Closes c, ignoring null and any IOException.
     */
    @JvmStatic
    fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (e: IOException) {
        }
    }
}
