package com.bravatro.xingfunongtian.application

import android.app.Activity
import app.deeplink.AdGuard
import app.foreground.AppForegroundTracker
import com.bravatro.xingfunongtian.controller.ad.SplashHotActivity

/**
 * Coming back to the foreground after a stay in the background shows the hot splash, never to a
 * restricted user. Coming back means to an activity whose window was shown before: a new one (a
 * new MainActivity with its own Splash, WeChat's sign-in answer page) is not coming back.
 */
class LifecycleCallbacks : AppForegroundTracker.ForegroundListener {

    private var backgrounded = false

    override fun onForeground(activity: Activity?) {
        val shownBefore = activity?.window?.peekDecorView()?.isAttachedToWindow == true
        if (backgrounded && shownBefore && !AdGuard.shouldSkip()) SplashHotActivity.start(activity)
        backgrounded = false
    }

    override fun onBackground() {
        backgrounded = true
    }
}
