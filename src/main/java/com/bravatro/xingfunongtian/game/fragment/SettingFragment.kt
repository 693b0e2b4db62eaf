/*
 * Settings page opened from the profile tab, with the official QQ value passed in through create.
 * onInit wires the row listeners and formats the QQ group label once. onShow shows the logout row
 * only for signed-in users. onClick routes each row to a version check, cache clearing, agreement
 * or privacy pages, account removal, logout, or copying the QQ value.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.application.BaseApp
import com.android.base.controller.ViewBindingFragment
import com.bytedance.embedapplog.AppLog
import app.net.BaseObserver
import analytics.EventTracker
import api.UserApi
import common.CacheCleaner
import app.deeplink.CacheUtil
import app.deeplink.ShortLinkHelper
import app.guide.PermissionDialogs
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.databinding.FragmentSettingBinding
import com.bravatro.xingfunongtian.remote.model.VmCheckVersion
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import download.Constants
import image.CacheManager
import util.ClickGuard
import util.CacheJob
import util.CacheTask
import util.ClipboardUtil
import util.ToastUtil
import util.ViewUtil
import common.Action
import java.io.File

class SettingFragment : ViewBindingFragment<FragmentSettingBinding>(), View.OnClickListener {

    /**
     * Set only by create, before the page is shown. onInit formats it into the QQ label, text_one
     * copies it, and the unregister page receives it.
     */
    private var officialQq: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingBinding = FragmentSettingBinding.inflate(inflater, container, false)

    private fun checkUpdate() {
        UserApi.checkVersion()
            .subscribe(object : BaseObserver<VmCheckVersion>(callbacks) {
                override fun handleValue(vm: VmCheckVersion) {
                    // A force value of -1 means there is nothing newer and only shows a toast. Any
                    // other value hands the result to renderUpgradeOverlay, with the host cast to
                    // MainActivity.
                    if (vm.force == -1) {
                        ToastUtil.show("已经是最新版本！")
                        return
                    }

                    vm.renderUpgradeOverlay(hostActivity as MainActivity)
                }
            })
    }

    private fun clearCache() {
        // The memory image cache is cleared right away while file deletion is queued through
        // CacheTask, so the success toast appears before the queued job has finished.
        CacheManager.getInstance().clearMemory()
        CacheTask.submit(ClearCacheTask())
        CacheCleaner.clean(BaseApp.instance().applicationContext, false)
        CacheUtil.clearCache()
        CacheUtil.clearH5Resources()
        ToastUtil.show("清除成功")
    }

    private fun logout() {
        // Anonymous users go straight to Login. Others first confirm in a dialog, and the event is
        // tracked in both branches, even if the dialog is dismissed.
        if (App.isAnonymous()) {
            openFragment(Login.newInstance())
        } else {
            val callback = object : Action {
                override fun run() {
                    // The order matters: the session and the AppLog user id are cleared, then the
                    // page stack is emptied, so the new Login(false) page is the only one left.
                    App.logout()
                    AppLog.setUserUniqueID(null)
                    navigator.clearAll()
                    openFragment(Login.newInstance(false))
                }
            }

            PermissionDialogs.showTaskDialog(this, callback)
        }
        EventTracker.trackEvent("设置", "退出登录")
    }

    override fun onShow() {
        super.onShow()

        // This is checked on every show, so the logout row appears after a login done on another
        // page.
        if (!App.isAnonymous()) {
            ViewUtil.showView(binding!!.radiusTextView)
        } else {
            ViewUtil.hideView(binding!!.radiusTextView)
        }
    }

    override fun onInit() {
        with(binding!!) {
            imageView.setOnClickListener(this@SettingFragment)
            textFive.setOnClickListener(this@SettingFragment)
            textFour.setOnClickListener(this@SettingFragment)
            textOne.setOnClickListener(this@SettingFragment)
            textThree.setOnClickListener(this@SettingFragment)
            textSix.setOnClickListener(this@SettingFragment)
            textTwo.setOnClickListener(this@SettingFragment)
            textNine.setOnClickListener(this@SettingFragment)
            radiusTextView.setOnClickListener(this@SettingFragment)

            textTen.text = "1.0.0"
            tvQQGroup.text = String.format("官网QQ群：%s", officialQq)
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped, so a row cannot fire twice, for example two cache clears
        // or two version checks.
        if (ClickGuard.isFastClick()) {
            return
        }

        when (v?.id) {
            R.id.image_view -> close()

            R.id.text_two -> openFragment(AboutFragment.newInstance())

            R.id.text_three -> checkUpdate()

            R.id.text_four -> clearCache()

            // 点击《用户协议》
            R.id.text_five -> {
                // Both legal pages open in BrowserManor from a short link built from the page's
                // file name.
                openFragment(
                    BrowserManor.create(
                        ShortLinkHelper
                            .buildShortShareUrl("agreement.html")
                    )
                )

                EventTracker.trackEvent("设置", "用户协议")
            }

            //点击《隐私协议》
            R.id.text_six -> {
                openFragment(
                    BrowserManor.create(
                        ShortLinkHelper
                            .buildShortShareUrl("privacy.html")
                    )
                )
                EventTracker.trackEvent("设置", "隐私协议")
            }

            //注销账号
            R.id.text_nine -> openFragment(FragmentUnregistered.newInstance(officialQq))

            //退出登陆
            R.id.radius_text_view -> logout()

            //复制QQ群
            R.id.text_one -> {
                ClipboardUtil.copyText(officialQq)
                ToastUtil.show("官方QQ号已复制")
            }
        }
    }

    /**
     * Runs on the CacheTask queue. It deletes the download cache folder under the external storage
     * root, passing false as the second argument to deleteFile.
     */
    private class ClearCacheTask : CacheJob() {
        override fun execute() {
            CacheManager.getInstance().deleteFile(
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + Constants.CACHE_DIR, false
            )
        }
    }

    /**
     * 我的界面 - 设置
     */
    companion object {
        /**
         * officialQq is assigned before the fragment is returned, so it is already set when onInit
         * formats the label.
         */
        fun create(officialQq: String?): SettingFragment? {
            val fragment = SettingFragment()
            fragment.officialQq = officialQq
            return fragment
        }
    }
}
