package com.bravatro.xingfunongtian.support_tech.browser

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.support_tech.browser.js.JsBridgeData
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import ui.TitleBar
import common.Network
import util.ToastUtil
import util.ViewUtil
import download.Constants
import com.android.base.jsbridge.BridgeHandler
import com.android.base.jsbridge.BridgeWebViewClient
import util.StringUtils
import app.deeplink.DeepLinkHandler
import app.deeplink.ShareUrlBuilder

open class BrowserManor : BaseFragment() {

    /**
     * Set by create and rewritten by appendUserParams; onPageFinished compares finished URLs
     * against it.
     */
    var url: String? = ""
    private var progressBar: ProgressBar? = null
    var webView: BridgeWebView? = null
    private var closeButton: View? = null
    var titleBar: RelativeLayout? = null
    /**
     * Passed to every bridge dispatch; it stays null unless a subclass assigns it.
     */
    protected var bridgeData: JsBridgeData? = null

    override fun layoutId(): Int {
        return R.layout.framework_browser1
    }

    var showRightButton: Boolean = false
    private var title: String? = null
    var titleView: TextView? = null
    var actionView: TextView? = null

    /**
     * Forwarded to DeepLinkHandler.handleDeepLink on each navigation; changed through
     * setInterceptEnabled.
     */
    private var interceptEnabled: Boolean = false

    /**
     * Set by appendUserParams and cleared only when a finished page's URL equals url, so a
     * redirect to another URL leaves it set.
     */
    private var needsClearHistory = false

    open fun createTitleBar(): TitleBar? {
        val builder = TitleBar.create(this)
        if (StringUtils.isNotEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setOnBackClickListener(View.OnClickListener { handleBack() })
        if (showRightButton) {
            builder.setOnRightClickListener(View.OnClickListener { onRightClick() })
        } else {
            builder.hideRightButton()
        }
        return builder
    }

    protected open fun onRightClick() {

    }

    private fun loadCurrentUrl() {
        webView?.loadUrl(url)
    }

    private fun setupWebView() {
        webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                } else {
                    if (progressBar?.visibility == View.GONE) {
                        progressBar?.visibility = View.VISIBLE
                    }
                    progressBar?.progress = newProgress
                }
            }

            // The page title is used only when no fixed title was given and an action bar exists.
            // Titles starting with "http", such as a page whose title is its own address, leave
            // the bar unchanged.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (StringUtils.isEmpty(this@BrowserManor.title) && actionBar != null) {
                    if (title != null && !title.startsWith("http")) {
                        actionBar?.setTitle(title)
                    }
                }
            }
        })
        webView?.let { bridgeWebView ->
            bridgeWebView.setWebViewClient(object : BridgeWebViewClient(bridgeWebView) {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Clearing happens after the rewritten URL finishes loading, so going back no
                    // longer reaches the page from before appendUserParams.
                    if (needsClearHistory && StringUtils.isEqual(url, this@BrowserManor.url)) {
                        this@BrowserManor.webView?.clearHistory()
                        needsClearHistory = false
                    }
                    // Runs for every finished page; its return value is ignored here.
                    shouldInterceptPage(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // The deep-link handler gets the first chance; returning true means the
                    // WebView loads nothing.
                    if (DeepLinkHandler.handleDeepLink(this@BrowserManor, url, isInterceptEnabled())) {
                        return true
                    }
                    // 非 http 且非 ne:// 的链接交给系统打开
                    return if (!DeepLinkHandler.isHttpUrl(url) && !url!!.startsWith("ne://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }
            })
        }
        // 设置下载链接
        webView?.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                // Drops download events once the fragment is detached, since starting an activity
                // would then throw.
                if (!isAdded()) return

                // 判断是否是下载链接
                if (url!!.endsWith(".apk")) {
                    ToastUtil.show("开始下载")
                    Constants.getInstance().download(url)
                    return
                }
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Messages that reach the default handler are parsed with JsBridgeData.parseJson and
        // dispatched with this fragment, the reply callback and the current bridgeData.
        webView?.setDefaultHandler(BridgeHandler { data, function ->
            JsBridgeData.parseJson(data).dispatch(
                    this@BrowserManor,
                    function,
                    bridgeData)
        })
    }

    /**
     * Called after every finished page; the base version does nothing and returns false.
     */
    open fun shouldInterceptPage(view: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * Returns this so it can be chained, e.g. BrowserManor.create(u)?.setInterceptEnabled(true).
     */
    fun setInterceptEnabled(interceptEnabled: Boolean): BrowserManor? {
        this.interceptEnabled = interceptEnabled
        return this
    }

    fun isInterceptEnabled(): Boolean {
        return interceptEnabled
    }

    // 带上用户参数重新加载，加载完成后清除历史记录
    open fun appendUserParams() {
        // Does nothing before onInit (webView is null) or when url is null or empty.
        if (webView != null && StringUtils.isNotEmpty(url)) {
            val shareUrl = ShareUrlBuilder.create(url!!)
            shareUrl.replaceParam("userId", App.getUserId())
            shareUrl.replaceParam("accessKey", App.user?.accessKey)
            url = shareUrl.build()
            // Set before loading so the matching onPageFinished can clear the history.
            needsClearHistory = true
            webView?.loadUrl(url)
        }
    }

    /**
     * Network state is checked only once, after the first load has started. If the network is
     * down, the retry view is shown, and each tap checks again; the view is hidden and the page
     * reloaded only once the network is back.
     */
    private fun setupNetworkRetry() {
        val network = Network.with(context)
        if (network.isUnavailable()) {
            val retryView: View? = findView(R.id.network_retry)
            if (retryView != null) {
                ViewUtil.show(retryView)
                retryView.setOnClickListener {
                    val network = Network.with(context)
                    if (!network.isUnavailable()) {
                        ViewUtil.hide(retryView)
                        webView?.loadUrl(url)
                    }
                }
            }
        }
    }

    override fun onInit() {
        actionBar = createTitleBar()
        webView = findView(R.id.manor_web_view)
        progressBar = findView(R.id.manor_progress)
        titleBar = findView(R.id.title_bar)
        titleView = findView(R.id.web_title)
        actionView = findView(R.id.action_view)

        setupWebView()
        loadCurrentUrl()
        setupNetworkRetry()
    }

    /**
     * Unlike the view-scoped browser fragment, the WebView is released only when the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
    }

    private fun handleBack() {
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()

            if (closeButton == null) {
                // With no action bar, closeButton stays null and the lookup is retried on the next
                // back step.
                actionBar?.let {
                    closeButton = it.findChild(R.id.action_button)
                    closeButton?.isEnabled = true
                    closeButton?.setOnClickListener { close() }
                    ViewUtil.show(closeButton)
                }
            }
        } else {
            close()
        }
    }

    /**
     * Always reports the back press as handled; handleBack either goes back or closes.
     */
    override fun onBackPressed(): Boolean {
        handleBack()
        return true
    }

    companion object BrowserManorFactory {

        /**
         * Always returns a new instance with url set and a tag generated, even though the return
         * type allows null.
         */
        fun create(url: String?): BrowserManor? {
            val manor = BrowserManor()
            manor.url = url
            manor.generateTag()
            return manor
        }
    }
}
