/*
 * Singleton that runs a location client and passes each fix to registered listeners. startLocation
 * stops any previous client, builds a new one, registers the shared receiver, applies options and
 * starts it. On a fix, the receiver stores the coordinates in companion fields shared across the
 * app and stops the client. It then offers the result to listeners newest-first, dropping each
 * listener that returns true. A failed fix leaves the client running, and listeners get the last
 * stored coordinates.
 */
package app.deeplink

import com.android.base.application.BaseApp
import com.baidu.location.BDLocation
import com.baidu.location.LocationClientOption
import util.Logger
import com.baidu.location.LocationClient
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.Address

class LocationManager private constructor() {
    /**
     * One receiver instance is registered on every client this manager creates.
     */
    private val receiver = LocationReceiver()

    /**
     * 定位Client
     */
    private var client: LocationClient? = null
    private val listeners = ArrayList<LocationListener>()
    var locationInfo: Address? = null
        private set
    private var locationFailed = false

    /**
     * Null and already-registered listeners are ignored, so each listener is notified at most once
     * per fix.
     */
    fun addListener(listener: LocationListener?) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Options are applied only if a client exists, so call this after the client is created.
     * startLocation follows that order.
     */
    fun configureOptions() {
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
        option.n(true)
        option.setCoorType("bd09ll")
        option.r(0)
        option.q(true)
        option.p(true)
        option.m(false)
        option.a(true)
        option.s(300000)
        option.l(false)
        client?.setOption(option)
    }

    /**
     * Returns this for chaining even when an exception was caught and only printed.
     */
    fun startLocation():LocationManager? {
        try {
            // A client still running after a failed fix is stopped before the new one starts.
            stopLocation()
            // A new client is created on every call; the old one was stopped and released just
            // before.
            client = LocationClient(BaseApp.instance())
            client?.registerListener(receiver)
            //设置定位参数
            configureOptions()
            //执行定位操作
            client?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun clearListeners() {
        try {
            listeners.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The client is nulled after stopping, so repeated calls do nothing.
     */
    fun stopLocation() {
        if (client != null) {
            client?.stop()
            client = null
        }
    }

    private inner class LocationReceiver : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation) {
            val lat = location.latitude
            val lon = location.longitude
            val errorCode = location.locType
            // A latitude of Double.MIN_VALUE is taken as the failure marker. In that case the
            // stored coordinates are not updated.
            if (lat == Double.MIN_VALUE) {
                //定位失败
                locationFailed = true
                Logger.error("定位失败, 错误码:", errorCode)
            } else {
                // These are companion fields, so every caller sees the latest successful fix.
                latitude = lat
                longitude = lon
                locationInfo = location.address
                locationFailed = false
                // Stopping after the first successful fix means each startLocation call yields at
                // most one good result.
                stopLocation()
                Logger.debug("##== lbs baidu ",
                        latitude,
                        longitude,
                        errorCode,
                        locationInfo?.address,
                        locationInfo?.country,
                        locationInfo?.province,
                        locationInfo?.city,
                        locationInfo?.district, "listeners: ", listeners)
            }

            // Iterating from the end means removing the current listener does not shift the
            // listeners not yet visited.
            for (i in listeners.indices.reversed()) {
                val listener: LocationListener = listeners[i]
                // Before any successful fix, latitude and longitude are still 0.0, so the location
                // is flagged invalid; error code 62 is flagged invalid as well.
                val invalid =
                    (errorCode == 62 || latitude == 0.0 && longitude == 0.0)

                /**
                 * notify receiver, remove if handled by the receiver
                 */
                if (listener.onGetLocation(latitude, longitude, invalid)) {
                    listeners.remove(listener)
                }
            }
        }
    }

    /**
     * to handle the operation after get the location result
     */
    interface LocationListener {
        /**
         *
         * @param lat latitude of location
         * @param lon longitude of location
         * @param invalid whether the location invalid
         * @return return whether this listener has been deal with the location
         */
        fun onGetLocation(lat: Double, lon: Double, invalid: Boolean): Boolean
    }

    // lazily holds the shared instance
    private object Holder {
        /**
         * Created on first access to Holder, that is, on the first getInstance call; JVM class
         * initialization makes this happen once.
         */
        var instance: LocationManager? = LocationManager()
            private set
    }

    companion object {
        /**
         * These start at 0.0 and keep the last successful fix for the life of the process.
         */
        var latitude = 0.0
            private set
        var longitude = 0.0
            private set
        fun getInstance(): LocationManager? {
            return Holder.instance
        }
    }
}
