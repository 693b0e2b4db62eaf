// Stand-in for the Baidu location SDK: each start() delivers one result on the main looper, from the last location a test or run set, or "no fix" if none.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation lastLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setLastLocation(BDLocation location) {
        lastLocation = location;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** The options change nothing here: the result comes from the last location set. */
    public void setOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = lastLocation != null ? lastLocation : new BDLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
