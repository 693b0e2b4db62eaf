/*
 * Starts TodayStepService on any broadcast this receiver gets, tagging the start intent with a
 * boot flag; an exception from starting the service is only printed, and the receive is logged
 * either way.
 */
package com.meltezo.stepcounter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TodayStepBootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent serviceIntent = new Intent(context, TodayStepService.class);
            serviceIntent.putExtra("intent_name_boot", true);
            context.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StepLogger.log("TodayStepBootCompleteReceiver","TodayStepBootCompleteReceiver");
    }
}
