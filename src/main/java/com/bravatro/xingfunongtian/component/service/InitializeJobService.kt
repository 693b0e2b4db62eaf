/*
 * Sets up CrashReport from a scheduled job, the fallback used when the initializing service cannot
 * be started directly. scheduleJob registers a persisted periodic job for this class. Each run
 * initializes CrashReport on a CacheTask thread and then reports the job finished. If the
 * scheduler rejects the job, the exception passed in is posted to CrashReport.
 */
package com.bravatro.xingfunongtian.component.service

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.android.base.application.BaseApp
import com.tencent.bugly.crashreport.CrashReport
import config.JobConfig
import util.CacheTask

@SuppressLint("NewApi")
class InitializeJobService : JobService() {

    companion object {
        @JvmStatic
        fun scheduleJob(context: Context?, e: Exception?) {
            val jobScheduler = BaseApp.instance().getSystemService(
                Context.JOB_SCHEDULER_SERVICE
            ) as JobScheduler

            val jobId = JobConfig.jobId()
            val componentName = ComponentName(BaseApp.instance().packageName,
                InitializeJobService::class.java.name)
            // The job id comes from JobConfig and the period is 30000 ms. setPersisted keeps the
            // job across reboots, and any network connection satisfies the constraint.
            val jobInfo = JobInfo.Builder(jobId, componentName)
                .setPeriodic(30000)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()

            jobScheduler.schedule(jobInfo).let { result ->
                if (result == JobScheduler.RESULT_FAILURE) {
                    CrashReport.postCatchedException(
                        e)
                }
            }
        }
    }

    /**
     * Kept so the background lambda can hand it back to jobFinished.
     */
    private var jobParams: JobParameters? = null

    override fun onStartJob(jobParams: JobParameters?): Boolean {
        this.jobParams = jobParams
        // Returning true below tells the system the work continues on another thread until
        // jobFinished is called. Passing true there asks for the job to be rescheduled.
        CacheTask.execute {
            initCrashReport()
            jobFinished(this.jobParams, true)
        }

        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    private fun initCrashReport() {
        CrashReport.initCrashReport(applicationContext)
    }
}
