package com.bravatro.xingfunongtian.controller

import com.android.base.controller.BaseActivity
import com.bravatro.xingfunongtian.controller.splash.Splash
import page.Page
import util.ToastUtil

/**
 * The launcher: hosts the page stack, starting with Splash.
 */
class MainActivity : BaseActivity() {

    private var backPressedAt = 0L

    override fun onInit() {
        current = this
        navigator.openFragment(Splash.create(false), viewId())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (current === this) current = null
    }

    /**
     * A second back within two seconds leaves the app; the first only tells so.
     */
    fun tryFinish() {
        val now = System.currentTimeMillis()
        if (now - backPressedAt < 2000) {
            finish()
        } else {
            backPressedAt = now
            ToastUtil.show("再按一次退出")
        }
    }

    companion object {
        private var current: MainActivity? = null

        /**
         * Opens the page on top of the running MainActivity's stack.
         */
        @JvmStatic
        fun start(page: Page?) {
            val activity = current ?: return
            page ?: return
            activity.navigator.openFragment(page, activity.viewId())
        }
    }
}
