package common

import android.content.Context
import com.android.base.application.BaseApp
import java.io.File

/**
 * Empties the app's cache folders.
 */
class CacheCleaner private constructor() {

    /**
     * Empties the internal cache folder.
     */
    fun clear() {
        clean(BaseApp.instance(), false)
    }

    companion object {
        private val instance = CacheCleaner()

        @JvmStatic
        fun getInstance(): CacheCleaner = instance

        /**
         * Empties the internal cache folder and, when asked, the external one too.
         */
        @JvmStatic
        fun clean(context: Context?, external: Boolean) {
            context ?: return
            context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
            if (external) context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
