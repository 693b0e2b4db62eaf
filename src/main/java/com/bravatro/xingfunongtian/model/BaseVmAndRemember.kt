/*
 * View model that stores itself through Pref, keyed by its runtime class name so each subclass has
 * its own slot.
 */
package com.bravatro.xingfunongtian.model

import com.android.base.helper.Pref

/**
 * 默认 持久化 rememberKey 类名
 */
open class BaseVmAndRemember : BaseVm(), Pref.Rememberable {
    override fun remember(): Pref.Rememberable? {
        return Pref.remember(this)
    }

    /**
     * Returns this, not a result from Pref, so calls can chain.
     */
    override fun forget(): Pref.Rememberable? {
        Pref.forget(this)
        return this
    }

    override fun rememberKey(): String? {
        return javaClass.name
    }
}
