package com.meltezo.stepcounter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import util.TimeFormatter;

/**
 * Counts today's steps from the step counter sensor, where the device has one, and reports them to
 * StepManager. The sensor counts from boot, so the sensor value at the day's first event is kept as
 * the base; after a boot (or a sensor restart) counting goes on from today's last count.
 */
public class TodayStepService extends Service implements SensorEventListener {
    public SensorManager sensorManager;
    public boolean booted;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            StepLogger.log("TodayStepService", "no step counter sensor");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("intent_name_boot", false)) {
            booted = true;
        }
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int counter = (int) event.values[0];
        int day = TimeFormatter.today();
        SharedPreferences prefs = prefs(this);
        int base = prefs.getInt("base", 0);
        int offset = prefs.getInt("offset", 0);
        if (prefs.getInt("day", -1) != day) {
            base = counter;
            offset = 0;
        } else if (booted || counter < base) {
            base = counter;
            offset = prefs.getInt("steps", 0);
        }
        booted = false;
        int steps = offset + counter - base;
        prefs.edit().putInt("day", day).putInt("base", base).putInt("offset", offset).putInt("steps", steps).apply();
        StepManager.getInstance(this).onStepChanged(steps);
    }

    /**
     * Today's count as the service last kept it, which outlasts a restart; 0 before today's first event.
     */
    public static int todaySteps(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getInt("day", -1) == TimeFormatter.today() ? prefs.getInt("steps", 0) : 0;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("today_step_service", MODE_PRIVATE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
