/*
 * Initializes CrashReport on the IntentService worker thread. startInit sends an intent carrying
 * ACTION_INIT, and onHandleIntent acts only on that action. If startService throws, the work moves
 * to InitializeJobService when JobConfig reports scheduler support; otherwise the exception is
 * only posted.
 */
package com.bravatro.xingfunongtian.component.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.tencent.bugly.crashreport.CrashReport
import config.JobConfig

/**
 * 通过后台线程初始化
 */
class InitializeService : IntentService("InitializeService") {

    companion object {
        const val ACTION_INIT = "com.ch.dragon.component.service.action.INIT"

        @JvmStatic
        fun startInit(context: Context?) {
            val intent = Intent(context, InitializeService::class.java)
            try {
                intent.action = ACTION_INIT
                // With a null context no intent is sent, so nothing reaches the fallback below.
                context?.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                if (JobConfig.supportsJobScheduler()) {
                    InitializeJobService.scheduleJob(context, e)
                } else {
                    CrashReport.postCatchedException(e)
                }
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.also {
            when (intent.action) {
                ACTION_INIT -> {
                    initCrashReport()
                }
            }
        }
    }

    private fun initCrashReport() {
        CrashReport.initCrashReport(applicationContext)
    }
}
