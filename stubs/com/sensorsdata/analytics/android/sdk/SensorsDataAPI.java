// Stand-in for the Sensors Data analytics SDK: tracked events go to the log when logging is on; nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;

    private final SAConfigOptions options;

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    /** Starts the SDK with its settings (once per app start). */
    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options);
        return instance;
    }

    /** Null until the SDK is started. */
    public static SensorsDataAPI sharedInstance(Context context) {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        if (options.logEnabled) Log.d("SensorsDataAPI", eventName + " " + properties);
    }

    /** There is no server to send to. */
    public void flush() {
    }
}
