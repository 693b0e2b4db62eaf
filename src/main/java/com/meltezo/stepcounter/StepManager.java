package com.meltezo.stepcounter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.TimeFormatter;

/**
 * Today's step count. TodayStepService counts it from the step sensor and reports it here; pages
 * listen for changes, read the current count and save the count they have shown, kept for the day.
 */
public class StepManager implements StepListener {
    private static StepManager instance;

    public final Context context;
    public final SharedPreferences prefs;
    public final List<StepListener> listeners = new CopyOnWriteArrayList<>();

    private StepManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("today_step", Context.MODE_PRIVATE);
    }

    public static synchronized StepManager getInstance(Context context) {
        if (instance == null) {
            instance = new StepManager(context);
        }
        return instance;
    }

    /**
     * Starts the counting service; TodayStepBootCompleteReceiver starts it again after a boot.
     */
    public void init() {
        context.startService(new Intent(context, TodayStepService.class));
    }

    public void addListener(StepListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StepListener listener) {
        listeners.remove(listener);
    }

    /**
     * Drops this manager and the context it holds; the next getInstance makes a new one.
     */
    public void release() {
        synchronized (StepManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * The count TodayStepService keeps for today (it outlasts a restart), or the saved one when
     * that is higher or the service has not counted today.
     */
    public int getCurrentSteps() {
        return Math.max(TodayStepService.todaySteps(context), getSavedSteps());
    }

    public int getSavedSteps() {
        return prefs.getInt("day", -1) == TimeFormatter.today() ? prefs.getInt("steps", 0) : 0;
    }

    public void saveSteps(int steps) {
        prefs.edit().putInt("day", TimeFormatter.today()).putInt("steps", steps).apply();
    }

    /**
     * The service's report; passed on to every listener.
     */
    @Override
    public void onStepChanged(int count) {
        for (StepListener listener : listeners) {
            listener.onStepChanged(count);
        }
    }
}
