/*
 * Base fragment for home tabs. It disables gestures on init and runs the bound listener every time
 * the page is shown. On back it asks MainActivity to finish and always consumes the press.
 */
package com.bravatro.xingfunongtian.controller.base

import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.controller.MainActivity
import common.Action

/**
 * 主页基类
 */
abstract class HomeBase : BaseFragment() {
    @JvmField
    var listener: Action? = null

    fun bind(listener: Action?) {
        this.listener = listener
    }

    override fun onInit() {
        setGestureEnabled(false)
    }

    override fun onShow() {
        super.onShow()
        listener?.run()
    }

    override fun onBackPressed(): Boolean {
        if (hostActivity is MainActivity) { // 主页
            (hostActivity as MainActivity).tryFinish()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
