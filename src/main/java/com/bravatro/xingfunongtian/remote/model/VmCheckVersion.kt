/*
 * Shows an app upgrade prompt chosen by force, then updates it from download progress.
 * renderUpgrade picks the path: the optional prompt is posted two seconds later through a lazily
 * created Handler, while the forced prompt is shown at once as a non-cancelable overlay. Each
 * overlay's view callback stores its widgets in fields, and the matching download listener later
 * updates those same fields, so listener calls that arrive before the overlay is built change
 * nothing. The data fields desc, downloadUrl, force and version fill both prompts.
 */
package com.bravatro.xingfunongtian.remote.model

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import analytics.EventTracker
import app.guide.PermissionDialogs
import com.android.base.view.Overlay
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.model.BaseVm
import util.ToastUtil
import download.Constants
import download.Downloader
import java.io.File

class VmCheckVersion : BaseVm() {
    companion object {
        const val NO_UPDATE = -1 //不升级
        const val NORMAL_UPDATE = 0 //建议升级（提示，但允许取消）
        const val FORCE_UPDATE = 1 //强制升级
    }

    //建议升级界面
    @Transient
    var activity: Activity? = null

    /**
     * Views, the handler and the activity are marked transient, so serializers that honour
     * transient fields skip them and only the plain data fields are kept.
     */
    @Transient
    var vBtn: ImageView? = null

    @Transient
    var vProgress: ProgressBar? = null

    @Transient
    var handler: Handler? = null

    // 强制升级界面
    @Transient
    var vMustBtn: ImageView? = null

    @Transient
    var vMustExit: TextView? = null

    @Transient
    var vMustDesc: TextView? = null

    @Transient
    var vMustProgressBar: ProgressBar? = null

    /**
     * Shown in both prompts, and put back after a failed forced download because onReady replaced
     * it.
     */
    var desc:String?= null

    var downloadUrl: String? = null

    /**
     * Only NO_UPDATE, NORMAL_UPDATE and FORCE_UPDATE are acted on. Any other value shows nothing,
     * and the default 0 means the optional prompt.
     */
    var force: Int = 0

    var version: String? = null

    /**
     * The activity is stored before the null check, so a null argument also clears the stored one.
     * A force of -1 returns, 0 schedules the optional prompt and 1 shows the forced overlay now;
     * other values match neither branch.
     */
    fun renderUpgrade(activity: MainActivity?) {
        this.activity = activity
        if (activity == null) return
        if (force == NO_UPDATE) return

        if (force == NORMAL_UPDATE) {
            // Handler() binds to the calling thread's looper, so this needs a thread that has one.
            // The handler is reused, but every call posts another prompt.
            if (handler == null) handler = Handler()
            handler?.postDelayed({ renderUpgradeOverlay(activity) }, 2000)
        }

        if (force == FORCE_UPDATE) {

            // Built non-cancelable, and the listener below offers only two actions: downloading or
            // finishing the activity.
            val overlay = Overlay.create(R.layout.upgrade_must)
                .setCancelable(false)

            overlay.setViewCallback(object : Overlay.Callback {
                override fun back(overlay: Overlay, view: View) {
                    vMustBtn = view.findViewById(R.id.iv_upgrade_btn)
                    vMustExit = view.findViewById(R.id.tv_must_exit)
                    vMustDesc = view.findViewById(R.id.tv_upgrade_desc)
                    vMustProgressBar = view.findViewById(R.id.progress)
                    vMustDesc?.text = desc

                    val listener = View.OnClickListener {
                        when (it.id) {
                            R.id.iv_upgrade_btn -> {
                                // Every tap starts a download with mustCallback, whose onReady
                                // makes the button unclickable until the download ends.
                                Constants.getInstance().download(downloadUrl, version, mustCallback)
                                ToastUtil.show("正在更新")
                                EventTracker.trackClick("强制升级", "现在升级")
                            }
                            R.id.tv_must_exit -> {
                                EventTracker.trackClick("强制升级", "退出应用")
                                // Finishes the activity passed to renderUpgrade, which the lambda
                                // captures, not the stored field.
                                activity.finish()
                            }
                        }
                    }

                    vMustBtn?.setOnClickListener(listener)
                    vMustExit?.setOnClickListener(listener)

                    EventTracker.trackShow("强制升级")
                }
            })

            overlay.show(activity)
        }
    }

    /**
     * The button is unclickable while downloading and becomes clickable again in onSuccess, with
     * the restart image, or in onFailure, to retry.
     */
    private val mustCallback = object : Downloader.DownloadListener {
        override fun onReady(totalProgress: Long) {
            vMustBtn?.isClickable = false
            vMustDesc?.text = "升级中，稍等一下，马上好!"
            vMustProgressBar?.visibility = View.VISIBLE
            vMustBtn?.setImageResource(R.drawable.btn_must_upgrade_update)
        }

        override fun onLoading(currentProgress: Long, totalProgress: Long) {
            vMustBtn?.isClickable = false
            // The percentage is computed in Long before narrowing, so 30 of 120 gives 100*30/120 =
            // 25. A missing bar or a zero total returns early, which avoids dividing by zero.
            if (vMustProgressBar == null || totalProgress == 0L) return
            val progress = (100 * currentProgress / totalProgress).toInt()
            vMustProgressBar?.progress = progress
        }

        override fun onSuccess(file: File?) {
            vMustBtn?.isClickable = true
            vMustProgressBar?.visibility = View.GONE
            vMustBtn?.setImageResource(R.drawable.btn_must_upgrade_restart)
        }

        override fun onFailure(failureMessage: String?) {
            vMustBtn?.isClickable = true
            // Replaces the in-progress text set by onReady with the original description.
            vMustDesc?.text = desc
            vMustProgressBar?.visibility = View.GONE
            ToastUtil.show("更新失败，请重试")
        }
    }

    /**
     * desc and version are read when the overlay's view is built, not when the prompt is
     * scheduled. vBtn and vProgress are stored here for callback.
     */
    fun renderUpgradeOverlay(activity: MainActivity?) {
        val overlay = Overlay.create(R.layout.upgrade)

        overlay.setViewCallback(object : Overlay.Callback {
            override fun back(overlay: Overlay, view: View) {
                // 初始化控件
                val vDesc = view.findViewById<TextView>(R.id.tv_upgrade_desc)
                val vCancel = view.findViewById<ImageView>(R.id.iv_upgrade_cancel)
                val vVersion = view.findViewById<TextView>(R.id.tv_upgrade_version)
                vBtn = view.findViewById(R.id.iv_upgrade_btn)
                vProgress = view.findViewById(R.id.progress)
                // 插入数据
                vDesc.text = desc
                vVersion.text = version
                // 设置监听
                val listener = View.OnClickListener {
                    // it?.id tolerates a null view. The root view also gets this listener, but its
                    // clicks act only if its id matches one of the two branches.
                    when (it?.id) {
                        R.id.iv_upgrade_btn -> {
                            Constants.getInstance().download(downloadUrl, version, callback)
                            ToastUtil.show("正在更新")
                            EventTracker.trackClick("建议升级", "现在升级")
                        }
                        R.id.iv_upgrade_cancel -> {
                            // Cancel only dismisses the overlay through PermissionDialogs and
                            // starts no download.
                            PermissionDialogs.dismiss(overlay)
                            EventTracker.trackClick("建议升级", "取消")
                        }
                    }
                }
                vBtn?.setOnClickListener(listener)
                vCancel.setOnClickListener(listener)
                view.setOnClickListener(listener)
                EventTracker.trackShow("建议升级")

            }
        })
        overlay.show(activity)
    }


    // 回调
    private val callback = object : Downloader.DownloadListener {
        // Follows the same flow as mustCallback but works on vBtn and vProgress, and it never
        // changes the description text.
        override fun onReady(totalProgress: Long) {
            vProgress?.visibility = View.VISIBLE
            vBtn?.setImageResource(R.drawable.btn_must_upgrade_update)
            vBtn?.isClickable= false
        }

        override fun onLoading(currentProgress: Long, totalProgress: Long) {
            vBtn?.isClickable = false
            // A zero total returns early to avoid dividing by zero, and the safe call skips a
            // missing bar.
            if (totalProgress == 0L) return
            val progress = (100 * currentProgress / totalProgress).toInt()
            vProgress?.progress = progress
        }

        override fun onSuccess(file: File?) {
            vProgress?.visibility = View.GONE
            vBtn?.setImageResource(R.drawable.btn_must_upgrade_restart)
            vBtn?.isClickable = true
        }

        override fun onFailure(failureMessage: String?) {
            vProgress?.visibility = View.GONE
            vBtn?.isClickable = true
            ToastUtil.show("更新失败，请重试")
        }
    }

}
