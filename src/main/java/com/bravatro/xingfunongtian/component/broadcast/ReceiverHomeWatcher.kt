/*
 * Relays home-key presses from the broadcast sent when system dialogs close to listeners held in a
 * shared static list. onReceive checks the action and the "reason" extra. Only the "homekey"
 * reason notifies listeners; the other reasons it matches do nothing.
 */
package com.bravatro.xingfunongtian.component.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import util.StringUtils

class ReceiverHomeWatcher : BroadcastReceiver() {

    companion object {
        /**
         * Shared by every receiver instance; null entries are allowed and are skipped when
         * listeners are notified.
         */
        @JvmField
        val listeners = mutableListOf<HomeKeyListener?>()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = intent.action
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS != action) {
            return // 作一个防护，判断一下action是什么类型的
        }

        val reason = intent.getStringExtra("reason")
        if (StringUtils.isEmpty(reason)) return

        when (reason) {
            "homekey" -> {// 按了 home 键: action = android.intent.action.CLOSE_SYSTEM_DIALOGS
                listeners.forEach {
                    it?.onHomeKey()
                }
            }
            "recentapps" -> {// 长按 home 键
            }
            "assist" -> {
            }
            "lock" -> { // 锁屏
            }
        }
    }

    interface HomeKeyListener {
        fun onHomeKey()
    }
}
