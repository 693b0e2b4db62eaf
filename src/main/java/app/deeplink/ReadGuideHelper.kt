/*
 * Times an external read task for a HomeTask fragment. After an optional guide dialog it opens the
 * url and posts a delayed runnable that sets a flag once the required seconds pass. The flag is
 * created anew by each startReadGuide call. A listener installed on the fragment requests the
 * reward only if that flag is set and cancels the pending runnable, so running it before the delay
 * ends shows a toast instead.
 */
package app.deeplink

import android.os.Bundle
import android.os.Handler
import app.guide.PermissionDialogs
import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.controller.homes.HomeTask
import common.BundleFactory
import util.ToastUtil
import common.Action
import ui.BrowserLauncher
import java.util.concurrent.atomic.AtomicBoolean

class ReadGuideHelper {
    private val handler: Handler
    fun startReadGuide(fragment: BaseFragment?, url: String?, delayTime: String?, taskId: Int) {
        val reachSign = AtomicBoolean(false)
        val markReached = TimeoutFlagRunnable(reachSign)
        if (fragment is HomeTask) {
            fragment.listener = object : Action {
                override fun run() {
                    if (fragment.isReady) {
                        if (reachSign.get()) {
                            fragment.requestReadTask(taskId)
                        } else {
                            ToastUtil.show("未达到任务要求哦~")
                        }
                        // Clearing isReady makes later runs of the listener skip the check until
                        // the next start.
                        fragment.isReady = false
                    }
                    handler.removeCallbacks(markReached)
                }
            }
            // A saved per-task "don't tip" preference skips the dialog; both paths then open the
            // url and start timing the same way.
            val dontTip = Pref.getBoolean("read_guide_dont_tip$taskId", false)
            if (dontTip) {
                fragment.isReady = true
                BrowserLauncher.openUrl(url)
                // delayTime is in seconds, e.g. "30" waits 30000 ms; null waits 3000 ms.
                handler.postDelayed(markReached, if (delayTime != null) delayTime.toLong() * 1000 else 3000L)
            } else {
                PermissionDialogs.showReadGuideDialog(fragment, object : Action {
                    override fun run() {
                        fragment.isReady = true
                        BrowserLauncher.openUrl(url)
                        handler.postDelayed(markReached, if (delayTime != null) delayTime.toLong() * 1000 else 3000L)
                    }
                }, delayTime, taskId)
            }
        }
    }

    private class TimeoutFlagRunnable(private val mFlag: AtomicBoolean) : Runnable {
        override fun run() {
            mFlag.set(true)
        }
    }

    companion object {
        private var factory: BundleFactory<ReadGuideHelper?>? = object : BundleFactory<ReadGuideHelper?>() {
            // Each create call makes a new helper with its own Handler.
            override fun create(bundle: Bundle?): ReadGuideHelper? = ReadGuideHelper()
        }

        fun getFactory(): BundleFactory<ReadGuideHelper?>? {
            return factory
        }
    }

    init {
        // Handler() binds to the calling thread's Looper, so the helper must be created on a
        // thread that has one, such as the main thread.
        handler = Handler()
    }
}
