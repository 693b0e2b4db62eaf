/*
 * Keeps one shared VmReadNews and runs a countdown for it with one-second ticks. Each tick goes to
 * the registered ReadCountDownTimer listeners, and when the countdown ends the callbacks they
 * return are gathered into a request. setVmReadNews replaces the value and starts the timer only
 * when availExhausted is set. getVmReadNews returns the cached value, or starts a request and
 * returns null. release cancels the timer, drops all listeners and clears the value.
 */
package com.bravatro.xingfunongtian.model

import android.os.CountDownTimer
import common.Callback
import util.ListUtils

// 阅读计时单例：倒计时并在结束时通知各监听者
class HReadNews private constructor() {
    companion object {
        val instance: HReadNews
            get() = Holder.INSTANCE
    }

    object Holder {
        val INSTANCE = HReadNews()
    }

    private var currentVmReadNews: VmReadNews? = null

    var isLoading = false
    var lastTime: Long = 0
    var call: Callback<VmReadNews>? = null

    private var readCountDownTimers: MutableList<ReadCountDownTimer>? = null

    @Synchronized
    fun setVmReadNews(vmReadNews: VmReadNews?) {
        currentVmReadNews = vmReadNews
        doCountDown()
    }

    var countDownTimer: CountDownTimer? = null

    private fun doCountDown() {
        currentVmReadNews?.run {
            if (availExhausted) {
                releaseTimer()

                // The countdown runs for the value's timeCountDown in milliseconds. With 5000,
                // onTick fires about once a second and onFinish fires after roughly five seconds.
                object : CountDownTimer(timeCountDown, 1000L) {
                    override fun onFinish() {
                        val calls = mutableListOf<Callback<VmReadNews>?>()

                        if (ListUtils.isNotEmpty(readCountDownTimers)) {
                            for (timer in readCountDownTimers!!) {
                                // A listener that returns null adds nothing, so calls holds only
                                // the callbacks that were actually supplied.
                                timer?.onFinish()?.let(calls::add)
                            }
                        }

                        request(calls)
                        releaseTimer()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Writes the remaining time back to the value, so a later setVmReadNews
                        // resumes from where this countdown stopped.
                        currentVmReadNews?.timeCountDown = millisUntilFinished
                        if (ListUtils.isNotEmpty(readCountDownTimers)) {
                            for (timer in readCountDownTimers!!) {
                                timer.onTick(millisUntilFinished)
                            }
                        }
                    }
                }.apply {
                    countDownTimer = this
                    this.start()
                }
            }
        }
    }

    private fun releaseTimer() {
        countDownTimer?.apply {
            this.cancel()
            countDownTimer = null
        }
    }

    fun addReadCountDownTimer(readCountDownTimer: ReadCountDownTimer): HReadNews {
        if (readCountDownTimers == null) {
            readCountDownTimers = ArrayList()
        }
        if (!readCountDownTimers!!.contains(readCountDownTimer)) {
            readCountDownTimers?.add(readCountDownTimer)
        }
        return this
    }

    fun getVmReadNews(): VmReadNews? {
        // The cast chooses the list overload of request, so no single callback is wrapped. The let
        // discards the request result and yields null.
        return currentVmReadNews ?: request(null as MutableList<Callback<VmReadNews>?>?).let { null }
    }

    fun getVmReadNews(call: Callback<VmReadNews>?): VmReadNews? {
        return currentVmReadNews ?: request(call).let { null }
    }

    fun release() {
        releaseTimer()
        readCountDownTimers?.apply {
            clear()
            readCountDownTimers = null
        }
        currentVmReadNews = null
    }

    fun removeReadCountTimer(readCountDownTimer: ReadCountDownTimer?): HReadNews {
        readCountDownTimers?.apply {
            if (readCountDownTimer != null) {
                remove(readCountDownTimer)
            }
        }
        return this
    }

    fun request(call: Callback<VmReadNews>?) {
        // While a request is loading, the callback is stored in call and replaces any earlier one.
        // Otherwise it is wrapped into a one-element list, which may hold null.
        if (isLoading) {
            this@HReadNews.call = call
            return
        }

        request(mutableListOf(call))

    }

    @Synchronized
    private fun request(calls: MutableList<Callback<VmReadNews>?>?) {
        if (isLoading) return

        // 一秒内不重复请求
        if (System.currentTimeMillis() - lastTime < 1000) return

        // Example of the throttle: with lastTime at 10000, a call at 10500 gives 500, which is
        // below 1000, so it returns before this point.
        isLoading = true
        lastTime = System.currentTimeMillis()


    }

    /**
     * Each listener gets every tick and may return a callback on finish that joins the follow-up
     * request.
     */
    interface ReadCountDownTimer {
        fun onFinish(): Callback<VmReadNews>?

        fun onTick(millisUntilFinished: Long)
    }
}
