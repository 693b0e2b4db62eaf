package com.bravatro.xingfunongtian.application

import app.foreground.AppForegroundTracker

/**
 * Both callbacks are empty, so foreground changes trigger nothing here.
 */
class LifecycleCallbacks : AppForegroundTracker.ForegroundListener {

    override fun onForeground() {
    }

    override fun onBackground() {
    }
}
