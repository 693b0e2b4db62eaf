/*
 * Answers whether a network is connected, asking the system's connectivity service at each call.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import com.android.base.application.BaseApp

/**
 * Whether the device has a connected network.
 */
class Network private constructor(context: Context?) {

    /**
     * Without a context the app instance is used.
     */
    private val manager = (context ?: BaseApp.instance()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * No active network counts as offline too; the other two checks give the same answer.
     */
    fun isOffline(): Boolean = manager.activeNetworkInfo?.isConnected != true

    fun isUnavailable(): Boolean = isOffline()

    fun isDisconnected(): Boolean = isOffline()

    companion object {
        @JvmStatic
        fun with(context: Context?): Network = Network(context)
    }
}
