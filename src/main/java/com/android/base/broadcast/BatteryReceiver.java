/*
 * Static fields, written on each broadcast and readable by any code without a receiver of its own;
 * they stay false and 0 until the first broadcast arrives.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state that ACTION_BATTERY_CHANGED reported: charging, and the level in
 * percent.
 */
public class BatteryReceiver extends BroadcastReceiver {
    public static boolean isCharging;
    public static int batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales to percent with integer division, so level 45 of scale 50 gives 90; a missing
        // level leaves the last value in place.
        if (level >= 0 && scale > 0) batteryLevel = level * 100 / scale;
    }
}
