package com.bravatro.xingfunongtian.application

import android.app.Activity
import app.foreground.AppForegroundTracker
import com.bravatro.xingfunongtian.controller.ad.SplashHotActivity

/**
 * Coming back to the foreground after a stay in the background shows the hot splash.
 */
class LifecycleCallbacks : AppForegroundTracker.ForegroundListener {

    private var backgrounded = false

    override fun onForeground(activity: Activity?) {
        if (backgrounded) SplashHotActivity.start(activity)
    }

    override fun onBackground() {
        backgrounded = true
    }
}
