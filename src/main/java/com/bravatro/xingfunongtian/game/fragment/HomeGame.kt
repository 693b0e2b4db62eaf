/*
 * Hosts the game page in a BridgeWebView and passes lifecycle and task events to it over the JS
 * bridge. onInit looks up the container, the web view and the loading layout. onViewStateRestored
 * then calls loadGameUrl, which sets up the client, the download listener and the default bridge
 * handler before loading the page. The loading layout is removed when the page sends pageLoaded or
 * 5 seconds after onPageFinished, whichever comes first. onShow and onHide send update, reload and
 * leave messages to the page, and onTaskDone forwards finished read tasks with their taskId.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import analytics.EventTracker
import com.android.base.jsbridge.BridgeWebViewClient
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.base.HomeBase
import com.bravatro.xingfunongtian.controller.task.BrowserReadTask
import com.bravatro.xingfunongtian.support_tech.browser.js.JsBridgeData
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import common.Network
import util.ToastUtil
import util.ViewUtil
import config.BuildConfig
import download.Constants
import app.deeplink.DeepLinkHandler
import app.deeplink.ShortLinkHelper
import app.notify.StatusNotification
import util.StatusBar
import util.StringUtils
import java.net.URLDecoder

/**
 * Implementing BrowserReadTask.TaskListener lets finished read tasks reach the page through
 * onTaskDone.
 */
class HomeGame : HomeBase(), BrowserReadTask.TaskListener {

    companion object {
        fun newInstance(): HomeGame {
            return HomeGame()
        }
    }

    private var container: ViewGroup? = null

    private var webView: BridgeWebView? = null

    override fun layoutId(): Int {
        return R.layout.new_browser_layout
    }

    /**
     * The default bridge handler passes this along with every message except pageLoaded. Nothing
     * in this class assigns it, so it stays null unless it is set from outside.
     */
    var bridgeData: JsBridgeData? = null

    /**
     * This must run before loadUrl so the client, download listener and bridge handler are in
     * place for the first page. If no web view was found, the null-safe calls below set nothing.
     */
    fun initWebView() {
        if (this.webView != null) {
            this.webView?.setWebViewClient(object :
                BridgeWebViewClient(this.webView!!) {

                override fun onPageFinished(view: WebView?, url: String) {
                    super.onPageFinished(view, url)

                    //启动一个定时销毁“加载动画-布局”的任务：网页加载结束后，5秒后销毁
                    // Fallback in case the page never sends "pageLoaded": the loading layout is
                    // removed 5 seconds after the page finishes.
                    if (loadingView != null) {
                        // The removal is only scheduled while the layout still exists. If
                        // pageLoaded removes it first, the delayed call finds loadingView null and
                        // does nothing.
                        view?.postDelayed(
                            {
                                removeLoadingView()
                            },
                            5000
                        )
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler?.cancel()

                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    Log.e("HomeGame", "====${URLDecoder.decode(url)}")

                    // 首先尝试用 DeepLinkHandler 处理
                    if (DeepLinkHandler.handleDeepLink(this@HomeGame, url, true)) {
                        return true
                    }

                    if (!(DeepLinkHandler.isHttpUrl(url) || url.startsWith("ne://"))) {
                        //打开外部app
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            // If no app can open the link, the exception is only printed. The link
                            // still counts as handled, so the web view does not load it.
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }

                    return super.shouldOverrideUrlLoading(view, url)
                }
            })
        }
        this.webView?.setDownloadListener { url, _, _, _, _ ->
            if (!isAdded) return@setDownloadListener
            // Files ending in .apk are downloaded inside the app. Any other file URL is opened
            // with an ACTION_VIEW intent.
            if (url.endsWith(".apk")) {
                ToastUtil.show("开始下载")
                Constants.getInstance().download(url)
            } else {
                //打开外部浏览器
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
        this.webView?.setDefaultHandler { data, callback ->

            val parseData = JsBridgeData.parseJson(data)
            // pageLoaded removes the loading layout at once. Every other message is dispatched
            // with this fragment, the callback and bridgeData.
            if (StringUtils.isEqual(parseData.func, "pageLoaded")) {
                removeLoadingView()
            } else {
                parseData.dispatch(this@HomeGame, callback!!, this@HomeGame.bridgeData)
            }
        }

    }

    private fun loadGameUrl() {
        initWebView()
        // Production builds load the page bundled in assets, and other builds load it from a test
        // server. Both append the current time in milliseconds as a time parameter, so each load
        // URL differs.
        if (StringUtils.isEqual(BuildConfig.env, "production")) {
            val fileUrl = "file:///android_asset/web-mobile/index.html"
            webView?.loadUrl(
                ShortLinkHelper.createBuilder(
                    fileUrl
                ).apply { appendLong("time", System.currentTimeMillis()) }
                    .build()
            )

        } else {
            var fileUrl =
                "http://www.game-host.example:8009/xingfunongtian/web-mobile/index.html"//测试
            fileUrl = ShortLinkHelper.createBuilder(
                fileUrl
            ).apply { appendLong("time", System.currentTimeMillis()) }
                .build()!!
            webView?.loadUrl(fileUrl)
        }
    }

    override fun onInit() {
        EventTracker.track("加载页")
        //首页防侧滑
        setGestureEnabled(false)
        container = findView(R.id.container)
        webView = findView(R.id.main_webview)
        // The loading layout sits inside container, which is where removeLoadingView detaches it
        // from.
        loadingView = findView(R.id.web_error_layout)

        StatusNotification.CREATOR?.get()?.show(context, "resident_notification_id", 12)
    }

    /**
     * The retry button is shown only if the device is offline when the fragment is shown. A tap
     * checks again, and once online it hides the button and reloads the page. Taps made while
     * still offline do nothing.
     */
    private fun setupNetworkRetry() {
        val network = Network.with(context)
        if (network.isOffline()) {
            val retryView = findView<View>(R.id.action_button)
            retryView?.apply {
                ViewUtil.show(this)
                setOnClickListener {
                    val network = Network.with(this@HomeGame.context)
                    if (!network.isOffline()) {
                        ViewUtil.hide(this)
                        reloadWebView()
                    }
                }
            }
        }
    }


    private fun reloadWebView() {
        if (this.webView==null){
            return
        }
        webView?.apply {
            reload()
        }
    }

    /**
     * 加载动画-控件
     */
    private var loadingView: RelativeLayout? = null
    private val updateHomeUiData = JsBridgeData("callH5UpdateHomeUI")
    private val leaveData = JsBridgeData("webLeave")
    private val reloadData = JsBridgeData("webReload")
    private val readCompleteData = JsBridgeData("readComplete")

    private var firstResume = true

    /**
     * This can be reached from both the delayed post and the bridge handler. Setting loadingView
     * to null makes every later call a no-op.
     */
    @Synchronized
    fun removeLoadingView() {
        try {
            val loading = loadingView
            if (loading != null) {
                container?.removeView(loading)
                this.loadingView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onShow() {
        super.onShow()

        StatusBar.init(activity)
        StatusBar.setDarkMode(activity, true)
        // The first show is skipped because the page is only just loading. On later shows the web
        // view is resumed and told to update its UI and reload.
        if (!firstResume) {
            if (webView != null) {
                webView?.onResume()
                //通知webH5更新ui
                webView?.callHandler(updateHomeUiData.toJson())
                //通知webH5重新加载
                webView?.callHandler(reloadData.toJson())
            }

        }
        firstResume = false
        setupNetworkRetry()
    }

    override fun onHide() {
        super.onHide()
        if (webView != null) {
            // The leave message is sent before the web view is paused.
            webView?.callHandler(leaveData.toJson())
            webView?.onPause()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Loading starts here, not in onInit. Each call sets up the web view client again and
        // starts a new load.
        loadGameUrl()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onTaskDone(taskId: Int) {
        if (webView != null) {
            // The same readCompleteData object is reused for every task. The finished taskId is
            // put into it just before it is serialized and sent.
            readCompleteData.putParam("taskId", taskId)
            webView?.callHandler(readCompleteData.toJson())
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before the superclass teardown runs.
        webView?.apply {
            destroy()
        }
        super.onDestroy()
    }
}
