package com.meltezo.stepcounter;

import android.util.Log;

/**
 * The step counter's log.
 */
public class StepLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
