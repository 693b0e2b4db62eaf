/*
 * Holds an update-check result and, once renderUpgrade gets the main activity, shows an upgrade
 * prompt chosen by force. A normal update opens a closable overlay after two seconds. A forced
 * update opens an overlay that cannot be cancelled and offers only upgrade or exit. Both upgrade
 * buttons start a download through Constants with the shared callback. That callback opens a
 * progress view in onReady using the activity stored by renderUpgrade, so no progress view appears
 * if renderUpgrade has not run with a non-null activity first.
 */
package com.bravatro.xingfunongtian.remote.model

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.application.BaseApp
import com.android.base.view.ColorfulButton
import com.android.base.view.Overlay
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.model.BaseVm
import download.Constants
import download.Downloader
import app.ui.ThemeProvider
import analytics.EventTracker
import util.ToastUtil
import app.guide.PermissionDialogs
import ui.DownloadView
import java.io.File

class VmVersion : BaseVm() {
    var desc: String? = null
    var downloadUrl: String? = null
    var version: String? = null
    /**
     * Compared against FORCE_UPDATE, NORMAL_UPDATE and NO_UPDATE. Any other value shows no prompt
     * at all.
     */
    var force = 0

    @Transient
    private var activity: Activity? = null

    @JvmField
    val callback: Downloader.DownloadListener = object : Downloader.DownloadListener {
        // Stays null until onReady runs with an activity; onLoading and onSuccess do nothing while
        // it is null.
        var downloadView: DownloadView? = null
        override fun onLoading(currentProgress: Long, totalProgress: Long) {
            if (downloadView != null) {
                // Guards the division below when the total size is unknown or zero.
                if (totalProgress == 0L) return
                // The result is an integer percentage, for example current 512 and total 2048 give
                // 51200 / 2048 = 25.
                val progress = currentProgress * 100 / totalProgress
                downloadView!!.setProgress(progress.toInt())
            }
        }

        override fun onReady(totalProgress: Long) {
            // Copies the outer property into a local so the null check smart-casts it.
            val activity = activity
            if (activity != null) {
                downloadView = DownloadView(activity)
                downloadView!!.setVersion(version)
                downloadView!!.show()
            }
        }

        override fun onSuccess(file: File?) {
            if (downloadView != null) {
                downloadView!!.dismiss()
            }
        }

        override fun onFailure(failureMessage: String?) {
            downloadView?.dismiss()
            ToastUtil.show("更新失败，请重试")
        }
    }

    @Transient
    private var handler: Handler? = null

    /**
     * Callers should treat NORMAL_UPDATE (0) as the default, because a VmVersion whose force was
     * never set takes the delayed-overlay path.
     */
    fun renderUpgrade(mainActivity: MainActivity?) {
        activity = mainActivity
        if (mainActivity != null && force != NO_UPDATE) {
            if (force == NORMAL_UPDATE) {
                // Created once and reused. A no-argument Handler binds to the calling thread's
                // Looper, so this must run on a thread that has one, such as the main thread.
                if (handler == null) {
                    handler = Handler()
                }
                // Every call posts a new delayed task, which opens the suggested-upgrade overlay
                // after 2000 ms.
                handler!!.postDelayed(object : Runnable {
                    override fun run() {
                        renderUpgradeOverlay(mainActivity)
                    }
                }, 2000)
            }
            if (force == FORCE_UPDATE) {
                // Back and outside touches cannot close this overlay. The exit button leaves by
                // finishing the activity, and the upgrade button starts the download but leaves
                // the overlay open.
                val overlay = Overlay.create(R.layout.xfnt_over_upgrade_force)
                    .cancelable(false)
                overlay.callback(object : Overlay.Callback {
                    override fun back(overlay: Overlay, view: View) {
                        val onClickListener = View.OnClickListener { v ->
                            when (v.id) {
                                R.id.btn -> {
                                    Constants.getInstance().download(downloadUrl, version, callback)
                                    ToastUtil.show("正在更新")
                                    EventTracker.logEvent("强制升级", "现在升级")
                                }
                                R.id.at_exit_btn -> {
                                    EventTracker.logEvent("强制升级", "退出应用")
                                    mainActivity?.finish()
                                }
                            }
                        }
                        // Setting both gradient ends to the theme's primary colour paints the
                        // button in one solid colour.
                        view.findViewById<ColorfulButton>(R.id.btn).setStartColor(BaseApp.instance().resources.getColor(
                            ThemeProvider.theme().primaryColor()))
                        view.findViewById<ColorfulButton>(R.id.btn).setEndColor(BaseApp.instance().resources.getColor(
                            ThemeProvider.theme().primaryColor()))
                        val toUpgradeBtn = view.findViewById<ColorfulButton>(R.id.btn)
                        val toExitBtn = view.findViewById<TextView>(R.id.at_exit_btn)
                        toUpgradeBtn.setOnClickListener(onClickListener)
                        toExitBtn.setOnClickListener(onClickListener)
                        EventTracker.logPageShow("强制升级")
                    }
                })
                overlay.show(mainActivity)
            }
        }
    }

    fun renderUpgradeOverlay(activity: MainActivity?) {
        val overlay = Overlay.create(R.layout.xfnt_over_upgrade_objectif)
        overlay.callback(object : Overlay.Callback {
            override fun back(overlay: Overlay, view: View) {
                val descText = view.findViewById<TextView>(R.id.ate_close_overlay)
                val closeIc = view.findViewById<ImageView>(R.id.ate_close_overlay_ic)
                val upVerTxt = view.findViewById<TextView>(R.id.ate_upgrade_version_txt)
                val upBtn = view.findViewById<ColorfulButton>(R.id.btn)
                upBtn.setEndColor(BaseApp.instance().resources.getColor(
                    ThemeProvider.theme().primaryColor()))
                upBtn.setStartColor(BaseApp.instance().resources.getColor(
                    ThemeProvider.theme().primaryColor()))
                // Fills the texts straight from desc and version, which may be null if the server
                // did not send them.
                descText.setText(desc)
                upVerTxt.setText(version)
                // The root view also gets this listener, but only clicks whose id matches a branch
                // do anything.
                val onClickListener = View.OnClickListener { v ->
                    if (v == null) return@OnClickListener
                    when (v.id) {
                        R.id.btn -> {
                            Constants.getInstance().download(downloadUrl, version, callback)
                            ToastUtil.show("正在更新")
                            // The overlay closes only after the download request has been made.
                            PermissionDialogs.dismiss(overlay)
                            EventTracker.logEvent("建议升级", "现在升级")
                        }
                        R.id.ate_close_overlay_ic -> {
                            PermissionDialogs.dismiss(overlay)
                            EventTracker.logEvent("建议升级", "取消")
                        }
                    }
                }
                upBtn.setOnClickListener(onClickListener)
                closeIc.setOnClickListener(onClickListener)
                view.setOnClickListener(onClickListener)
                EventTracker.logPageShow("建议升级")
            }
        })
        overlay.show(activity)
    }

    companion object {
        /**
         * These are the only values renderUpgrade checks; any other force value shows nothing.
         */
        const val FORCE_UPDATE = 1
        const val NORMAL_UPDATE = 0
        const val NO_UPDATE = -1
        /**
         * Builds sample data with desc and version only. It leaves downloadUrl null and force at
         * 0, so it takes the normal-update path.
         */
        fun mock(): VmVersion? {
            val versionBean = VmVersion()
            versionBean.desc = "1.设备更稳定\n" +
                    "2.计步更准确\n" +
                    "3.更好用\n" +
                    "4.更新奖励"
            versionBean.version = "109"
            return versionBean
        }
    }
}
