/*
 * ViewBinding version of the home tab base. Gestures are disabled on init and the listener runs on
 * every onVisible. Back is always consumed, and it calls MainActivity.tryFinish when that is the
 * host.
 */
package com.bravatro.xingfunongtian.controller.base

import androidx.viewbinding.ViewBinding
import com.android.base.controller.ViewBindingFragment
import com.bravatro.xingfunongtian.controller.MainActivity
import common.Action

/**
 * 主页基类 - ViewBinding版
 */
abstract class HomeViewBinding<T : ViewBinding> : ViewBindingFragment<T>() {
    /**
     * Assigned directly, since this class has no bind method; when null, nothing runs on
     * visibility.
     */
    @JvmField
    var listener: Action? = null

    override fun onInit() {
        setGestureEnabled(false)
    }

    override fun onVisible() {
        super.onVisible()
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
