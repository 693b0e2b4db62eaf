package com.bravatro.xingfunongtian.component.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import reward.RewardSchedule
import ui.DateUtils

class AlarmService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the current time cannot be formatted, the schedule update is skipped.
        DateUtils.formatNow("HH:mm")?.also {
            RewardSchedule.ACCESSOR.instance()?.updateOrder(this, it)
        }

        // Stops the service two seconds after each start; an interruption skips stopSelf.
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
