/*
 * Hosts the task-hall web page inside a bridged web view and connects it to native features: ads,
 * rewards, permission checks and downloads. onInit builds the page URL from the user's access key
 * and device state, loads it, registers for bus events and installs the web clients. Page
 * navigations are tried in turn against the ad manager, deep links and the bridge client, and JS
 * messages go to JsBridgeData.dispatch. The pending flags, readTaskId, firstResume and
 * loginReturned carry state into the next onShow, which reports, claims or reloads once and then
 * clears them.
 */
package com.bravatro.xingfunongtian.controller.homes

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.application.User
import com.bravatro.xingfunongtian.controller.base.HomeBase
import com.bravatro.xingfunongtian.remote.model.ErrorLog
import com.bravatro.xingfunongtian.remote.model.VmDailyTask
import com.bravatro.xingfunongtian.remote.model.VmResultBoolean
import com.bravatro.xingfunongtian.remote.model.VmResultInt
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.support_buss.ad.utils.Credit
import com.bravatro.xingfunongtian.support_tech.browser.js.JsBridgeData
import com.tencent.smtt.sdk.WebView
import util.FeatureFlags
import common.Network
import util.ToastUtil
import util.ViewUtil
import download.Constants
import com.android.base.jsbridge.BridgeHandler
import com.android.base.jsbridge.BridgeMessage
import com.android.base.jsbridge.BridgeWebViewClient
import app.deeplink.BatteryHelper
import app.deeplink.DeepLinkHandler
import app.deeplink.ShortLinkHelper
import analytics.EventTracker
import app.net.BaseObserver
import app.net.EmptyObserver
import api.AdApi
import api.ConfigApi
import api.TaskApi
import app.ads.AdManager
import app.adimage.VideoAd
import app.overlay.RewardOverlay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.ActionListener
import app.deeplink.AdGuard
import config.AdConfig
import tracker.RewardTracker
import ui.NotificationHelper
import org.greenrobot.eventbus.EventBus

class HomeTask : HomeBase() {
    lateinit var vWeb: BridgeWebView
    private lateinit var vProgress: ProgressBar

    private var jsData: JsBridgeData? = null
    /**
     * Stays true until onShow finds the battery setting enabled and reports it, so the check is
     * retried on every show until then.
     */
    var batteryCheckPending = false

    /**
     * Same pattern as batteryCheckPending, for the notification permission; it is reported with
     * code 1 instead of 2.
     */
    var notifyCheckPending = false
    /**
     * A positive id makes the next unrestricted onShow claim that daily reward once and reset it
     * to 0; 0 means nothing is pending.
     */
    var readTaskId = 0

    var isReady = false
    /**
     * Set when a login event reloads the page, so the following onShow skips its own reload.
     */
    var loginReturned = false
    //通知js reload 任务页面
    val reloadData = JsBridgeData("webReload")
    /**
     * Lets onShow skip the reload message on the first show, because the page was only just loaded
     * in onInit.
     */
    var firstResume = true

    override fun layoutId(): Int {
        return R.layout.home_task
    }

    override fun onInit() {
        super.onInit()
        vWeb = findView(R.id.browser_js_web)
        vProgress = findView(R.id.browser_js_progress)
        val user: User? = App.getCurrentUser()
        val accessKey = user?.accessKey

        // With key "abc", notifications on, battery off and the package absent, the URL gains
        // "&baseKey=abc&notify_is_open=1&battery_is_open=0&isInstallTaobao=0". An empty or missing
        // key leaves out only baseKey.
        var urlOfTask = ShortLinkHelper.buildShortShareUrl("task.html")
        if (!TextUtils.isEmpty(accessKey)) {
            urlOfTask = "$urlOfTask&baseKey=$accessKey"
        }
        val isNotifyIsOpen = if (NotificationHelper.areNotificationsEnabled(requireActivity())) "1" else "0"
        urlOfTask = "$urlOfTask&notify_is_open=$isNotifyIsOpen"
        // Strictly above M means API 24 and up; on older devices battery_is_open is left out
        // entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val isBatteryOpen = if (BatteryHelper.isBatteryOpen(requireActivity())) 1 else 0
            urlOfTask = "$urlOfTask&battery_is_open=$isBatteryOpen"
        }
        if (FeatureFlags.isInstalled("com.taobao.taobao")) {
            urlOfTask = "$urlOfTask&isInstallTaobao=1"
        } else {
            urlOfTask = "$urlOfTask&isInstallTaobao=0"
        }

        vWeb.loadUrl(urlOfTask)
        //订阅事件
        EventBus.getDefault().register(this)
        initWebView()
    }

    /**
     * 页面可见时：上报已开启的权限、领取阅读任务积分、通知js刷新任务页面
     */
    override fun onShow() {
        super.onShow()
        // A flag is cleared only after its permission is seen enabled, so a user who returns
        // without enabling it is checked again on the next show.
        if (notifyCheckPending) {
            if (NotificationHelper.areNotificationsEnabled(requireActivity())) {
                ConfigApi.openSystemMessage(1)
                        .subscribe(object : BaseObserver<VmResultBoolean>(callbacks) {
                            override fun handleValue(vrb: VmResultBoolean) {

                            }
                        })
                notifyCheckPending = false
            }
        }
        if (batteryCheckPending) {
            if (BatteryHelper.isBatteryOpen(requireActivity())) {
                ConfigApi.openSystemMessage(2)
                        .subscribe(object : BaseObserver<VmResultBoolean>(callbacks) {
                            override fun handleValue(vrb: VmResultBoolean) {

                            }
                        })
                batteryCheckPending = false
            }
        }
        // While AdGuard restricts, the id is kept and the claim waits for a later show; otherwise
        // the request is sent and the id reset, so one visit gives one claim.
        if (readTaskId > 0 && !AdGuard.isRestricted()) {
            TaskApi.receiveDailyReward(readTaskId)
                    .subscribe(object : BaseObserver<VmResultString>(callbacks) {
                        override fun handleValue(vrb: VmResultString) {

                        }
                    })
            readTaskId = 0
        }
        // Only shows after the first, and not right after a login reload, resume the web view and
        // send the reload message to the page.
        if (!firstResume && !loginReturned) {
            vWeb.onResume()
            vWeb.callHandler(reloadData.toJson())
        }
        // Both markers are cleared on every show, so each one suppresses the reload a single time.
        firstResume = false
        loginReturned = false
        checkNetwork()
        EventTracker.trackPage("任务")
    }

    override fun onHide() {
        super.onHide()
        vWeb.onPause()
    }

    /**
     * 无网络时显示提示，点击后网络恢复则刷新页面
     */
    fun checkNetwork() {
        // The notice and its listener are set up only while offline. A tap hides the notice and
        // reloads only if the connection is back; otherwise the notice stays.
        if (Network.with(context).isDisconnected()) {
            val networkError = findView<View>(R.id.network_error)
            if (networkError != null) {
                ViewUtil.show(networkError)
                networkError.setOnClickListener {
                    if (!Network.with(context).isDisconnected()) {
                        ViewUtil.hide(networkError)
                        reloadWeb()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(code: String) {
        // Expects the marker followed by '#' and the access key. The part after the first '#'
        // becomes baseKey, and an empty part leaves the page as it is.
        if (code.contains("login_sucess")) {
            val parts = code.split("#")
            var url = ShortLinkHelper.buildShortShareUrl("task.html")
            if (!TextUtils.isEmpty(parts[1])) {
                url = "$url&baseKey=${parts[1]}"

                val isNotifyIsOpen = if (NotificationHelper.areNotificationsEnabled(requireActivity())) "1" else "0"
                url = "$url&notify_is_open=$isNotifyIsOpen"

                // Rebuilds the same query as onInit but with the key from the event, then marks
                // loginReturned so the next onShow does not reload over this load.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val isBatteryOpen = if (BatteryHelper.isBatteryOpen(requireActivity())) 1 else 0
                    url = "$url&battery_is_open=$isBatteryOpen"
                }
                if (FeatureFlags.isInstalled("com.taobao.taobao")) {
                    url = "$url&isInstallTaobao=1"
                } else {
                    url = "$url&isInstallTaobao=0"
                }

                vWeb.onResume()
                vWeb.loadUrl(url)
                loginReturned = true
            }
        }
    }

    /**
     * 解除启动后事件监听
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化Web事件通知，拦截处理
     */
    fun initWebView() {
        //设置ChromeClient
        vWeb.setWebChromeClient(object : com.tencent.smtt.sdk.WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, progress: Int) {
                super.onProgressChanged(webView, progress)
                // Progress 40 shows the bar at 40; reaching 100 hides it until a later value below
                // 100 brings it back.
                if (progress == 100) {
                    vProgress.setVisibility(View.GONE)
                } else {
                    if (vProgress.getVisibility() == View.GONE) vProgress.setVisibility(View.VISIBLE)
                    vProgress.setProgress(progress)
                }
            }
        })

        //web 拦截 shouldOverrideUrlLoading
        vWeb.setWebViewClient(object : BridgeWebViewClient(vWeb) {

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                if (AdManager.getInstance().runTaskIfInstalled(requireActivity(), url, TaskCallback())) {
                    return true
                }
                if (DeepLinkHandler.handleDeepLink(this@HomeTask, url, true)) {
                    return true
                }
                if (DeepLinkHandler.isHttpUrl(url) || url.startsWith("ne://")) {
                    return super.shouldOverrideUrlLoading(webView, url)
                }
                // Any other scheme goes to an external app in a new task. If no activity can take
                // it, the error is printed, and true is still returned so the web view never tries
                // to load the URL itself.
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            }
        })

        vWeb.setDownloadListener( object : com.tencent.smtt.sdk.DownloadListener {
            override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?,
                                         mimetype: String?, contentLength: Long) {

                // Skips the download when the fragment is detached, because startActivity would
                // need an attached host.
                if (!isAdded()) return

                // Only URLs ending in ".apk" go to the in-app downloader with a toast; anything
                // else goes to the system viewer.
                if (url.endsWith(".apk")) {
                    ToastUtil.show("开始下载")
                    Constants.getInstance().download(url)
                } else {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        })

        //注册JS通知的处理器
        vWeb.setDefaultHandler( object : BridgeHandler {
            override fun handle(data: String, function: BridgeMessage) {
                // Every JS message without its own handler is parsed here and dispatched with this
                // fragment, the reply callback and the stored jsData field.
                val jsData = JsBridgeData.parseJson(data)
                jsData.dispatch(this@HomeTask, function, this@HomeTask.jsData)
            }
        })
    }

    /**
     * 启动激励视频任务
     */
    fun showVideoTask(taskCode: String?, isDiamond: Int) {
        // create may return null, and the ?. chain then skips both the fail callback and showAd.
        // In the listener the tracker starts before the task is reported as finished.
        VideoAd
                .create(this@HomeTask, "任务大厅激励视频任务", 0, object : ActionListener {
            override fun onAction() {
                RewardTracker.start()
                TaskApi.finishDailyTask(taskCode)
                        .subscribe(object : BaseObserver<VmDailyTask>(callbacks) {
                            override fun handleValue(vm: VmDailyTask) {
                                // A positive rateReward opens the reward overlay. Zero or less is
                                // only logged under "signVideo", as is a request error.
                                if (vm.rateReward > 0) {
                                    showRewardDialog(this@HomeTask, vm.rateReward, "任务奖励弹窗", isDiamond == 1, vm.ppbReward)
                                } else {
                                    ErrorLog.uploadTopicGold("signVideo", vm.rateReward.toString())
                                }
                            }

                            override fun handleError(err: ApiException?) {
                                super.handleError(err)
                                ErrorLog.uploadTopicGold("signVideo", err?.getDisplayMessage())
                            }
                        })
            }
        }, AdConfig.video)?.apply {
            setFailCallback {
                text -> ToastUtil.show("视频溜走啦！再试一次吧~")
                // Every failure shows the toast, but only non-diamond tasks (isDiamond 0) also
                // request the comfort award.
                if (isDiamond == 0) {
                    requestComfort("视频任务")
                }
            }
        }?.showAd()
    }

    /**
     * 启动签到激励视频任务
     */
     fun showSignTask(gold: Int) {
        VideoAd
            .create(this@HomeTask, "签到动图", 0, object : ActionListener {
            override fun onAction() {
                //上传积分到服务器
                RewardTracker.start()
                // Reports gold under the auto-sign credit type. A positive result needs no further
                // step; zero or less, or an error, is logged under "multi".
                AdApi.reportAward(Credit.AD_TASK_AUTO_SIGN, gold)
                        .subscribe(object : BaseObserver<VmResultInt>(callbacks) {
                            override fun handleValue(vm: VmResultInt) {
                                if (vm.result > 0) {
                                } else {
                                    ErrorLog.uploadTopicGold("multi", vm.result.toString())
                                }
                            }

                            override fun handleError(err: ApiException?) {
                                super.handleError(err)
                                ErrorLog.uploadTopicGold("multi", err?.getDisplayMessage())
                            }
                        })
            }
        }, AdConfig.video)?.apply {
            // A failed sign video goes straight to the comfort award request, with no toast.
            setFailCallback {
                text -> requestComfort("任务大厅-签到视频")
            }
        }?.showAd()
    }


    /**
     * Shows the credited gold; a diamond task's reward gets the overlay's second icon.
     */
    fun showRewardDialog(fragment: BaseFragment?, reward: Int, title: String?, diamond: Boolean, ppb: Int) {
        // Uses the given fragment, falling back to this one when it is null, with overlay type 2
        // for diamond and 1 otherwise.
        RewardOverlay.create(fragment ?: this, if (diamond) 2 else 1, reward, null)
    }

    /**
     * Passed to AdManager.runTaskIfInstalled for page URLs; progress and failure cause no action
     * here.
     */
    class TaskCallback : listener.TaskCallback {
        override fun onProgress(progress: Int) {

        }

        override fun onFail() {

        }
    }

    /**
     * Reloads whatever the web view currently shows, which is the login URL after a login event.
     */
    fun reloadWeb() {
        vWeb.reload()
    }

    /**
     * 领取阅读任务积分
     * @param awardId
     */

    fun requestReadTask(awardId: Int) {
        // Claims immediately, unlike readTaskId, which waits for the next onShow. Only errors are
        // logged, under "readTask".
        TaskApi.receiveDailyReward(awardId)
                .subscribe(object : BaseObserver<VmResultString>(callbacks) {
                    override fun handleValue(vrb: VmResultString) {

                    }

                    override fun handleError(err: ApiException?) {
                        super.handleError(err)
                        ErrorLog.uploadTopicGold("readTask", err?.getDisplayMessage())
                    }
                })
    }

    /**
     * 请求安慰奖励，成功后刷新页面
     */
    private fun requestComfort(source: String) {
        AdApi.fetchComfortAward()
                .subscribe(object : BaseObserver<VmResultInt>(callbacks) {
                    override fun handleValue(vm: VmResultInt) {
                        // A positive result reloads the page so it shows the new balance; zero or
                        // less is logged under "comfort".
                        if (vm.result > 0) {
                            //奖励成功，刷新页面
                            reloadWeb()
                        } else {
                            ErrorLog.uploadTopicGold("comfort", vm.result.toString())
                        }
                    }

                    override fun handleError(err: ApiException?) {
                        super.handleError(err)
                        ErrorLog.uploadTopicGold("comfort", err?.getDisplayMessage())
                    }
                })
    }

    fun awardCredit(reward: Int, title: String?, child: String, diamond: Boolean) {
        // child must be a decimal integer, since toInt throws NumberFormatException otherwise. The
        // result is ignored through EmptyObserver.
        AdApi.reportAward(Credit.fromChild(child.toInt()), reward).subscribe(EmptyObserver())
    }
}
