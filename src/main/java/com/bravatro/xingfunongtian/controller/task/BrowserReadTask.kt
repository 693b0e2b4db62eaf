/*
 * Browser screen for a reading task. A countdown of readSeconds runs, and when requiredCount is
 * positive the user must also open that many distinct pages before the task is reported finished
 * through TaskApi. create fills the private fields before onInit starts the timer.
 * shouldInterceptPage counts page visits. The timer's onFinish and the visit that reaches the
 * required count each check the other condition, so a submission goes out when the later of the
 * two is met. finished is set by a successful response; it controls back-button handling and
 * whether the listener hears onTaskDone when the view is destroyed.
 */
package com.bravatro.xingfunongtian.controller.task

import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import api.TaskApi
import app.net.BaseObserver
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.remote.model.ErrorLog
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import com.tencent.smtt.sdk.WebView
import util.ToastUtil

class BrowserReadTask : BrowserManor() {

    companion object {
        @JvmOverloads
        fun create(fragment: BaseFragment?, url: String?, readSeconds: Int, taskId: Int = 0, taskName: String? = null, bonusGold: Int? = null, bonusCoin: Int? = 0, taskType: Int = 0, requiredCount: Int): BrowserReadTask {
            val task = BrowserReadTask()
            task.fragment = fragment
            task.url = url
            task.taskType = taskType
            task.readSeconds = readSeconds
            task.taskId = taskId
            task.bonusGold = bonusGold
            task.bonusCoin = bonusCoin
            task.requiredCount = requiredCount
            task.taskName = taskName
            // Null when the fragment does not implement TaskListener, in which case onTaskDone is
            // never delivered.
            task.listener = fragment as? TaskListener
            return task
        }
    }

    private var fragment: BaseFragment? = null
    private var readSeconds = 0
    private var taskId = 0
    private var taskName: String? = null


    /**
     * Used only for the 4-second warm-up post; cleared in onDestroyView.
     */
    private var handler: Handler? = Handler()
    private var timer: CountDownTimer? = null
    /**
     * Whole seconds left, refreshed on each tick. dispatchReward submits only when this is 0.
     */
    private var remainSeconds = 0
    private var finished = false


    private var lastReadTime: Long = 0
    private var readCount = 0
    /**
     * Used as a set: key and value are the same URL, so a revisited page is never counted twice.
     */
    private val visitedUrls = hashMapOf<String?, String?>()
    private var firstLoad = true
    /**
     * Only cleared by the delayed post in onInit when requiredCount > 0; until then, page loads
     * are not counted.
     */
    private var inWarmup = true
    /**
     * First URL seen by shouldInterceptPage; it never counts as a read.
     */
    private var startUrl: String? = null
    private var requiredCount: Int = 0
    private var taskType: Int = 0

    override fun onInit() {
        super.onInit()

        if (requiredCount > 0) {
            ToastUtil.show("认真阅读" + readSeconds + "秒并阅读" + requiredCount + "即可领取奖励!")
            actionView?.visibility = View.VISIBLE
            // Clamps the counter so it never shows more than the target; at init readCount is 0,
            // so a target of 3 shows "0/3".
            val min = Math.min(readCount, requiredCount)
            actionView?.text = min.toString() + "/" + requiredCount
            handler?.postDelayed({ inWarmup = false }, 4000)
        } else {
            ToastUtil.show("认真阅读" + readSeconds + "即可领取奖励!")
            actionView?.visibility = View.GONE
        }

        startTimer(readSeconds)?.start()
    }


    private fun startTimer(seconds: Int): CountDownTimer? {
        // For example, readSeconds 30 gives 30000 ms, ticking every 1000 ms.
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onFinish() {
                remainSeconds = 0

                if (titleBar != null && titleView != null) {
                    titleBar?.visibility = View.VISIBLE
                    titleView?.visibility = View.VISIBLE
                }

                // Any taskType other than 0 or 1 submits nothing when the timer ends.
                when (taskType) {
                    0 -> {
                        submitWhenReady()
                    }
                    1 -> {
                        submitIfRead()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 7400 ms left shows 7.
                remainSeconds = (millisUntilFinished / 1000).toInt()
                if (titleBar != null && titleView != null) {
                    titleBar?.visibility = View.VISIBLE
                    titleView?.visibility = View.VISIBLE

                    if (requiredCount > 0) {
                        titleView?.text = Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">$remainSeconds</font>秒并阅读${requiredCount}篇可完成任务")
                    } else {
                        titleView?.text = Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">$remainSeconds</font>秒可完成任务")
                    }
                }
            }
        }

        return timer
    }

    private fun submitWhenReady() {
        // If the page count is not reached yet, nothing is sent here. shouldInterceptPage submits
        // later, through dispatchReward, when the count is reached.
        if (requiredCount > 0) {
            if (readCount >= requiredCount) {
                submitReward()
            }
        } else {
            submitReward()
        }
    }

    private fun submitReward() {
        // Errors get the observer's base handling plus an uploaded log. Success marks the task
        // finished and updates the title.
        TaskApi.finishTask(taskId, taskName).subscribe(
                object : BaseObserver<VmResultString>(callbacks) {
                    override fun handleError(e: ApiException?) {
                        super.handleError(e)
                        ErrorLog.uploadTopicGold("readTask", if (e != null) e.displayMessage else null)
                    }

                    override fun handleValue(value: VmResultString) {
                        finished = true
                        titleView?.text = "恭喜已完成任务!"
                    }
                })
    }

    private fun submitRewardDirect() {
        TaskApi.finishTask(taskId, taskName).subscribe(
                object : BaseObserver<VmResultString>(callbacks) {
                    override fun handleError(e: ApiException?) {
                        super.handleError(e)
                        ErrorLog.uploadTopicGold("readTask", if (e != null) e.displayMessage else null)
                    }

                    override fun handleValue(value: VmResultString) {
                        finished = true
                        titleView?.text = "恭喜已完成任务!"

                    }
                })

    }

    /**
     * Timer-end path for taskType 1, with the same page-count condition as submitWhenReady.
     */
    fun submitIfRead() {
        if (requiredCount > 0) {
            if (readCount >= requiredCount) {
                submitRewardDirect()
            }
        } else {
            submitRewardDirect()
        }
    }


    private var bonusGold: Int? = 0
    private var bonusCoin: Int? = bonusGold

    private var listener: TaskListener? = null


    /**
     * Reached only when the count first equals requiredCount. If time is still left, nothing is
     * sent and onFinish submits instead.
     */
    private fun dispatchReward() {
        if (taskType == 0) {
            if (remainSeconds == 0) {
                submitReward()
            }
        } else {
            if (remainSeconds == 0) {
                submitRewardDirect()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back works normally once finished or while the web view has history. Otherwise the first
        // press only warns, and a second press within 2000 ms leaves.
        if (finished || webView?.canGoBack() == true) {
            return super.onBackPressed()
        } else {
            // For example, a press at t warns; a press at t+1500 exits, while one at t+2500 warns
            // again.
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                return super.onBackPressed()
            } else {
                ToastUtil.show("还未达到要求，现在退出将无法获得奖励，确定退出么")
                lastBackTime = System.currentTimeMillis()
                return true
            }
        }
    }

    private var lastBackTime: Long = 0


    override fun onDestroyView() {
        super.onDestroyView()
        if (!finished) {
            ToastUtil.show("未达到任务要求哦~")
        } else {
            listener?.onTaskDone(taskId)
        }
        handler = null
        // Cancelling stops onFinish from submitting after the view is gone.
        timer?.cancel()
    }

    /**
     * Counting applies only when requiredCount > 0; the return value always comes from the
     * superclass.
     */
    override fun shouldInterceptPage(view: WebView?, page: String?): Boolean {
        if (requiredCount > 0) {
            actionView?.visibility = View.VISIBLE
            val currentUrl = view?.url
            if (firstLoad) {
                startUrl = currentUrl
                firstLoad = false
            }
            if (!TextUtils.isEmpty(currentUrl)) {
                // Each new page other than the start page counts once, at most one per second
                if (!inWarmup && !firstLoad && currentUrl != startUrl) {
                    if (!visitedUrls.containsKey(currentUrl)) {
                        // For example, a new URL 800 ms after the last counted one is skipped and
                        // stays uncounted until it is loaded again after the gap.
                        if (System.currentTimeMillis() - lastReadTime > 1000) {
                            visitedUrls[currentUrl] = currentUrl
                            readCount++

                            val min = Math.min(readCount, requiredCount)
                            actionView?.text = "$min/$requiredCount"

                            lastReadTime = System.currentTimeMillis()
                            // Uses == so the reward is dispatched only on the visit that reaches
                            // the target, not on later ones.
                            if (readCount == requiredCount) {
                                dispatchReward()
                            }
                        }
                    }
                }
            } else {
                // An empty current URL hides the counter.
                actionView?.visibility = View.GONE
            }
        }

        return super.shouldInterceptPage(view, page)
    }

    /**
     * Implemented by the fragment passed to create. It is told the task id when a finished task's
     * view is destroyed.
     */
    interface TaskListener {
        fun onTaskDone(tid: Int)
    }

}
