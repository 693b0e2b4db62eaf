/*
 * Builds one analytics event as a JSON property map and hands it to the Sensors Data SDK. Callers
 * chain putLong and putString on an instance from create, then call track or trackAsync. Tracking
 * first merges the shared user and device fields into the same map, so those keys overwrite any
 * earlier put with the same name. A JSONException from a put is printed and swallowed, and the
 * builder is returned either way.
 */
package analytics

import app.deeplink.LocationManager
import appinfo.AppInfoHolder
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.application.App
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import constants.AppConstants
import org.json.JSONException
import org.json.JSONObject
import util.CacheTask

class SensorsEvent(private val eventName: String?) {

    private val properties: JSONObject? = JSONObject()

    fun putLong(key: String, value: Long): SensorsEvent {
        try {
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }


    fun putString(key: String, value: String?): SensorsEvent {
        try {
            // With a null value, JSONObject.put removes the key instead of storing null.
            properties?.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun addCommonProperties(): SensorsEvent {
        // One try wraps every put, so if one throws, for example when lat or lon is NaN, the later
        // keys such as product and oaid are not added.
        try {
            properties?.apply {
                put("userId", App.getUserId())
                put("channel", AppConstants.CHANNEL)
                put("imei", AppConstants.DEVICE_ID)
                put("is_charging", BatteryReceiver.isCharging)
                put("battery_level", BatteryReceiver.batteryLevel)
                put("is_anonymity", if (App.isAnonymous()) 1 else 0)
                // "area" is 2 when both coordinates are exactly 0.0, taken as no location;
                // otherwise 1 or 0 from App.isRestricted.
                if (LocationManager.longitude == 0.0 && LocationManager.latitude == 0.0) {
                    put("area", 2)
                } else {
                    put("area", if (App.isRestricted) 1 else 0)
                }
                put("lat", LocationManager.latitude)
                put("lon", LocationManager.longitude)
                put("product", AppInfoHolder.getInstance().getProduct())
                put("oaid", Pref.getString("oaid", ""))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun trackAsync() {
        // Runs track(false) on the CacheTask executor, so the SDK is not flushed right away.
        CacheTask.execute {
            track(false)
        }
    }

    fun track(flush: Boolean){
        // Runs on every track, so tracking the same instance twice rewrites the common keys with
        // their current values.
        addCommonProperties()
        val instance = SensorsDataAPI.sharedInstance(BaseApp.instance())
        // If the SDK has no shared instance, nothing is sent and no error is raised.
        instance?.let {
            it.track(eventName, properties)
            if (flush) {
                it.flush()
            }
        }
    }

    companion object {

        fun create(eventName: String?): SensorsEvent {
            return SensorsEvent(eventName)
        }
    }
}
