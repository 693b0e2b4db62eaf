/*
 * A login page that signs the user in through WeChat authorization or lets them skip it. A tap on
 * the WeChat button first makes sure the agreement has been accepted, then sends an auth request.
 * WeChat's answer comes back through onResp, because onInit registers the page with
 * WXEntryActivity. A matching answer waits for a channel value, then trades the code for an access
 * key that is saved on App.user. The page then loads user info and either binds a friend code from
 * the clipboard or navigates away. The flags loggingIn and wxRequesting keep repeated taps and
 * answers from starting a second request.
 */
package com.bravatro.xingfunongtian.controller.user

import ad.AdManager
import ad.ChannelHelper
import app.adsdk.AdSdkManager
import android.os.CountDownTimer
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import api.MasterApi
import api.AccountApi
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.homes.Home
import com.bravatro.xingfunongtian.game.overlay.OverlayInstallAgreement
import com.bravatro.xingfunongtian.remote.model.ErrorLog
import com.bravatro.xingfunongtian.remote.model.VmAccessKey
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.remote.model.VmUserInfo
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import com.bravatro.xingfunongtian.wxapi.WXEntryActivity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import common.Callback
import util.StringUtils
import org.greenrobot.eventbus.EventBus
import app.deeplink.AdGuard
import app.deeplink.AppEvents
import app.deeplink.ShortLinkHelper
import app.deeplink.TimerUtil
import nav.ActivityNav
import app.net.BaseObserver
import state.AppState
import analytics.EventTracker
import util.ClipboardUtil
import util.ToastUtil
import util.ViewUtil
import util.WxInstallChecker
import wx.WxAuth

/**
 * Serves as fragment, click listener and WeChat event handler at once; it stays registered with
 * WXEntryActivity from onInit until onDestroyView.
 */
class Login : BaseFragment(), View.OnClickListener, IWXAPIEventHandler {
    companion object {
        /**
         * With no arguments the page counts as opened from the game, so finishing login closes it
         * instead of opening Home.
         */
        @JvmOverloads
        fun newInstance(fromGame: Boolean = true, fromSplash: Boolean = false) =
            Login().apply {
                this.fromGame = fromGame
                this.fromSplash = fromSplash
            }
    }

    private var fromGame = false
    /**
     * Set by startDelayedLogin and cleared only when the bindWechat request answers, so a second
     * auth code that arrives meanwhile is ignored.
     */
    private var loggingIn = false
    /**
     * Set when an auth request goes out and cleared on any WeChat response or when WeChat is
     * missing, so extra taps send no extra requests.
     */
    private var wxRequesting = false
    /**
     * Kept in a field so onDestroyView can cancel a pending wait.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var agreementCheckBox: CheckBox
    private var fromSplash = false

    /**
     * If the channel is still empty, polls it about every 500 ms for up to 3 s. For example, if
     * the channel appears at 1.2 s, the next tick logs in and cancels the timer. If it never
     * appears, onFinish sets "default" at 3 s and logs in anyway.
     */
    private fun startDelayedLogin(token: String) {
        if (loggingIn) return
        loggingIn = true

        getBodyLayer().showLoading()
        // 渠道获取有延时，延迟处理登录
        if (StringUtils.isEmpty(AppState.channel)) {
            countDownTimer = object : CountDownTimer(3 * 1000L, 500L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (StringUtils.isNotEmpty(AppState.channel)) {
                        loginWithCode(token)
                        // Cancelling here keeps onFinish from calling loginWithCode a second time.
                        TimerUtil.cancel(countDownTimer)
                    }
                }

                override fun onFinish() {
                    if (StringUtils.isEmpty(AppState.channel))
                        AppState.channel = "default"

                    loginWithCode(token)
                }
            }.start()
        } else {
            loginWithCode(token)
        }
    }


    /**
     * Only the first time, before "isAgreed" is stored, opens the agreement overlay. Acceptance
     * saves the flag, ticks the box and carries on into the login, so the user doesn't have to tap
     * again.
     */
    private fun showAgreementOrLogin() {
        if (!Pref.getBoolean("isAgreed", false)) {
            openFragment(OverlayInstallAgreement.create(object : Callback<Int> {
                override fun back(t: Int?) {
                    // A result of 1 means the user accepted. A null or any other value unchecks
                    // the box and stops the login.
                    if (t != null && t == 1) {
                        ChannelHelper.instance.onAgreed()
                        Pref.edit().putBoolean("isAgreed", true).apply()
                        ActivityNav.openMain(activity as BaseActivity?)
                        agreementCheckBox.isChecked = true
                        checkAgreementAndLogin()
                    } else
                        agreementCheckBox.isChecked = false
                }
            }))
        } else
            checkAgreementAndLogin()
    }

    /**
     * Sends the clipboard text to the friend-bound endpoint. Success and failure both end in
     * navigateAfterLogin, and a failure is also sent to crash reporting.
     */
    private fun bindWechatFriend(code: String) {
        MasterApi.submitMasterId("shua-happyland/friend/bound", code)
            .subscribe(object : BaseObserver<VmResultString>(callbacks) {

                override fun handleValue(value: VmResultString) {
                    navigateAfterLogin()
                }

                override fun handleError(ex: ApiException?) {
                    super.handleError(ex)
                    CrashReport.postCatchedException(RuntimeException("绑定师傅失败${ex?.message}"))
                    navigateAfterLogin()
                }
            })
    }

    /**
     * Used by the skip button; calls navigateAfterLogin when the init request returns a value, and
     * leaves errors to the base observer.
     */
    private fun loadFriendState() {
        AccountApi.anonyInit.subscribe(object : BaseObserver<String>(callbackList) {
            override fun handleValue(t: String) {
                navigateAfterLogin()
            }
        })
    }

    /**
     * The auth result arrives later in onResp. Without WeChat installed, wxRequesting is reset
     * here, since no response will ever come to reset it.
     */
    private fun loginWithWechat() {
        if (WxInstallChecker.isInstalled()) {
            getBodyLayer().showLoading()
            WxAuth.get().sendAuth()
        } else {
            ToastUtil.show("未安装微信")
            wxRequesting = false
        }
    }

    /**
     * Trades the WeChat code for an access key. On success it clears the loading state and
     * loggingIn, stores the code and key on App.user and starts the user-info load. It then binds
     * a friend or navigates, and finally sends analytics and events. On error it only clears the
     * flags and logs, so the user can try again.
     */
    private fun loginWithCode(code: String) {
        AccountApi.bindWechat(code)
            .subscribe(object : BaseObserver<VmAccessKey>(callbacks) {
                override fun handleValue(value: VmAccessKey) {
                    getBodyLayer().hideLoading()
                    loggingIn = false

                    val user = App.user
                    user?.wxCode = code
                    user?.accessKey = value.accessKey
                    user?.save()
                    loadUserInfo(value.accessKey)
                    AdSdkManager.refreshUserProperty()
                    setCloseDefault()

                    // Any clipboard text is treated as a friend code; only a null clipboard skips
                    // straight to navigation.
                    if (ClipboardUtil.paste() != null)
                        bindWechatFriend(ClipboardUtil.paste())
                    else
                        navigateAfterLogin()
                    EventTracker.trackSuccess("登录", "微信登录")
                    AppEvents.sendLoginSuccess()
                    // Subscribers receive one string: the tag, "#", then the access key.
                    EventBus.getDefault().post("login_sucess#${value.accessKey}")
                }

                override fun handleError(ex: ApiException?) {
                    super.handleError(ex)
                    getBodyLayer().hideLoading()
                    loggingIn = false

                    ErrorLog.uploadTopicUser("fragment_login", ex?.displayMessage)
                }
            })
    }

    /**
     * From the game the page just closes; otherwise Home is opened.
     */
    private fun navigateAfterLogin() {
        if (fromGame)
            close()
        else
            openWithTag(Home())
    }

    /**
     * Runs when no access key exists at init. It stores the new key, loads user info and marks
     * privacy as accepted in the ad SDK, but leaves the page open for the user to log in or skip.
     */
    private fun registerAccount() {
        AccountApi.register()
            .subscribe(object : BaseObserver<VmAccessKey>(callbacks) {
                override fun handleValue(value: VmAccessKey) {
                    val user = App.user
                    user?.accessKey = value.accessKey
                    user?.save()
                    loadUserInfo(value.accessKey)

                    AdManager.sdk.setPrivacyAccepted(true)
                    AppEvents.sendLoginSuccess()
                }


                override fun handleError(ex: ApiException?) {
                    super.handleError(ex)
                    ErrorLog.uploadTopicUser("register", ex?.displayMessage)
                }
            })
    }

    /**
     * Hands the account's info to the user; a user stays restricted (no ads) until the server
     * says otherwise. A change rebuilds Home's tabs. Not tied to this page, which may close first;
     * an answer for a key the user no longer holds is dropped.
     */
    private fun loadUserInfo(accessKey: String?) {
        AccountApi.userInfo().subscribe(object : BaseObserver<VmUserInfo>() {
            override fun handleValue(info: VmUserInfo) {
                if (App.user?.accessKey != accessKey) return
                // Read before updateUser so the comparison below sees the old value.
                val restricted = App.isRestricted
                App.user?.updateUser(accessKey, info.mobile, info.photoUrl, info.nickName, info.createTime, info.isRestricted)
                if (restricted != App.isRestricted) AppEvents.sendRestrictChange()
                showSkipUnlessBlocked()
            }
        })
    }

    /**
     * Decided again when the account info arrives, which may lift the block; does nothing once the
     * page has no view.
     */
    private fun showSkipUnlessBlocked() {
        val skip = findView<View>(R.id.skip)
        if (AdGuard.isBlocked()) ViewUtil.hide(skip) else ViewUtil.show(skip)
    }

    /**
     * Needs the checkbox ticked; wxRequesting keeps a double tap from sending two auth requests.
     */
    private fun checkAgreementAndLogin() {
        if (agreementCheckBox.isChecked) {
            if (!wxRequesting) {
                wxRequesting = true
                loginWithWechat()
                EventTracker.trackClick("登录", "微信登录")
            }
        } else
            ToastUtil.show("请阅读并勾选同意《隐私协议》和《用户协议》")
    }

    override fun layoutId() = R.layout.fragment_login

    /**
     * Always consumes back. From the game it closes the page; inside MainActivity it defers to
     * tryFinish; otherwise back does nothing.
     */
    override fun onBackPressed(): Boolean {
        if (fromGame) close()
        else {
            if (activity is MainActivity)
                (activity as MainActivity).tryFinish()
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_login ->
                showAgreementOrLogin()
            R.id.agreement -> {
                openFragment(
                    BrowserManor.create(
                        ShortLinkHelper.buildShortShareUrl("agreement.html")
                    )
                )
                EventTracker.trackClick("登录", "用户协议")
            }
            R.id.privacy -> {
                openFragment(
                    BrowserManor.create(
                        ShortLinkHelper.buildShortShareUrl("privacy.html")
                    )
                )
                EventTracker.trackClick("登录", "隐私协议")
            }
            // Navigates at once without logging in, while loadFriendState runs in the background.
            R.id.skip -> {
                navigateAfterLogin()
                loadFriendState()
                EventTracker.trackClick("登录", "跳过")
            }
        }
    }

    /**
     * Unregistering and cancelling the channel wait keep a late WeChat answer or timer from
     * logging in after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WXEntryActivity.remove(this)
        TimerUtil.cancel(countDownTimer)
    }

    override fun onInit() {
        setGestureEnabled(false)
        val wxBtn = findView<ImageView>(R.id.wechat_login)
        val agreementBtn = findView<TextView>(R.id.agreement)
        val privacyBtn = findView<TextView>(R.id.privacy)
        agreementCheckBox = findView(R.id.agreement_checkbox)
        val skip = findView<View>(R.id.skip)

        wxBtn.setOnClickListener(this)
        agreementBtn.setOnClickListener(this)
        privacyBtn.setOnClickListener(this)
        skip.setOnClickListener(this)

        showSkipUnlessBlocked()

        // Without this registration onResp would never see the WeChat auth answer.
        WXEntryActivity.add(this)

        // 记录成功登录前的事件
        EventTracker.trackPage("登录")

        // 注册新用户
        val user = App.user
        // A user without an access key gets one from the server first, so later requests have a
        // key.
        if (StringUtils.isEmpty(user?.accessKey))
            registerAccount()
    }

    override fun onReq(req: BaseReq?) {
    }

    /**
     * Every response hides the loading state and frees wxRequesting. Only a successful SendAuth
     * answer whose state equals the one WxAuth sent starts the login; a mismatched state is
     * silently dropped.
     */
    override fun onResp(resp: BaseResp?) {
        getBodyLayer().hideLoading()
        wxRequesting = false
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    if (WxAuth.state == resp.state)
                        startDelayedLogin(resp.code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtil.show("取消登录")
                }
                else -> {
                    ToastUtil.show("登录失败")
                    ErrorLog.uploadTopicUser("wxLogin", resp.code)
                }
            }
        }
    }
}
