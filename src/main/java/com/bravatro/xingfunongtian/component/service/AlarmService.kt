/*
 * Wakes the app every day at each RewardSchedule time slot and updates the reward order for the
 * current HH:mm. schedule registers one repeating daily alarm per slot, and each alarm starts this
 * service. onStartCommand calls updateOrder, then stops the service from a background thread about
 * two seconds later.
 */
package com.bravatro.xingfunongtian.component.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import reward.RewardSchedule
import ui.DateUtils
import java.util.Calendar

class AlarmService : Service() {

    companion object {
        /**
         * Starts the service every day at each time slot of RewardSchedule, so that it runs within
         * the slot's minute.
         */
        @JvmStatic
        fun schedule(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Each slot string is split at its colon, so "12:30" gives hour 12 and minute 30. The
            // list index becomes the PendingIntent request code, which keeps the five alarms apart
            // so that none replaces another.
            listOf(RewardSchedule.EARLY_MORNING_TIME, RewardSchedule.MID_MORNING_TIME, RewardSchedule.NOON_TIME,
                RewardSchedule.EVENING_TIME, RewardSchedule.NIGHT_TIME).forEachIndexed { index, time ->
                val at = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, time.substringBefore(':').toInt())
                    set(Calendar.MINUTE, time.substringAfter(':').toInt())
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    // A slot already past today moves to tomorrow: a 07:00 slot scheduled at 09:00
                    // first fires the next morning.
                    if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
                }
                val intent = PendingIntent.getService(context, index, Intent(context, AlarmService::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, at.timeInMillis, AlarmManager.INTERVAL_DAY, intent)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If formatNow returns null, the schedule is not updated.
        DateUtils.formatNow("HH:mm")?.also {
            RewardSchedule.getRewardSchedule()?.updateOrder(this, it)
        }

        Thread {
            try {
                Thread.sleep(2000)
                stopSelf()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }.start()

        return START_STICKY
    }
}
