// Stand-in for the Sensors Data analytics SDK: keeps tracked events in memory, in order; nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;

    private final SAConfigOptions options;
    private final List<Event> events = new ArrayList<>();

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
        events.add(new Event(eventName, properties));
        if (options.logEnabled) Log.d("SensorsDataAPI", eventName + " " + properties);
    }

    /** There is no server to send to; the events stay in memory. */
    public void flush() {
    }

    public List<Event> getEvents() {
        return events;
    }

    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }
}
