/*
 * A standalone fragment that shows url in an X5 web view under a title bar whose back button steps
 * through page history. onInit builds the bar, finds the views, wires the clients and only then
 * loads url, so url, title and showRightAction must be set before initialisation. The first back
 * step that finds history adds a close button to the bar; back presses then walk history and close
 * the fragment when none is left. Downloads ending in .apk go to the app's downloader, while other
 * downloads and non-HTTP links go out as ACTION_VIEW intents.
 */
package com.bravatro.xingfunongtian.support_tech.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.android.base.controller.BaseFragment
import com.android.base.x5.X5WebView
import com.bravatro.xingfunongtian.R
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import ui.StatusLayout
import ui.TitleBar
import util.ToastUtil
import util.ViewUtil
import download.Constants
import app.deeplink.DeepLinkHandler
import util.StringUtils

/**
 *
 * 非 http 链接交给系统打开
 */
class BrowserX5 : BaseFragment() {

    var progressBar: ProgressBar? = null
    var webView: X5WebView? = null

    // 关闭按钮
    private var closeButton: View? = null

    // URL地址
    var url: String? = null

    // 是否显示右侧按钮
    var showRightAction: Boolean = false

    var title: String? = null

    /**
     * 创建标题栏
     */
    protected fun createToolbar(): TitleBar? {
        // The title is set only when non-empty. Depending on showRightAction at creation time, the
        // right button either runs onRightAction or is hidden.
        val config: TitleBar = TitleBar.create(this)
        if (StringUtils.isNotEmpty(title)) {
            config.setTitle(title)
        }
        config.setNavListener(View.OnClickListener { v: View? ->
            goBackOrFinish()
        })
        if (showRightAction) {
            config.setRightListener(View.OnClickListener { v: View? -> onRightAction() })
        } else {
            config.hideRight()
        }
        return config
    }

    /**
     * 右侧按钮点击
     */
    protected fun onRightAction() {}

    protected fun goBackOrFinish() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            if (closeButton == null) {
                // closeButton also works as a flag: it is fetched, enabled, wired and shown only
                // on the first back step, and later steps skip this block.
                closeButton = actionBar.findView(R.id.action_button)
                closeButton?.isEnabled = true
                closeButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        close()
                    }
                })
                ViewUtil.show(closeButton)
            }
        } else {
            // With no history left, the fragment closes.
            close()
        }
    }

    override fun getBodyLayer(): StatusLayout? {
        // The status layout is attached to body_layout on first request and reused after that.
        if (null == bodyLayer) {
            bodyLayer = StatusLayout.attach(findView(R.id.body_layout))
        }
        return bodyLayer
    }

    override fun onBackPressed(): Boolean {
        goBackOrFinish()
        // The back key is always consumed, so the host never handles it directly.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (webView != null) {
            // The view is destroyed along with the view hierarchy and the field is cleared, so the
            // null checks elsewhere see it as gone.
            webView!!.destroy()
            webView = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun setupWebView() {
        if (webView != null) {
            webView!!.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // At 100 the bar hides. Any lower value shows it again if hidden and updates
                    // it, so a new page load brings it back.
                    if (newProgress == 100) {
                        if (progressBar != null) {
                            progressBar?.visibility = View.GONE
                        }
                    } else {
                        if (progressBar != null && progressBar!!.visibility == View.GONE) {
                            progressBar?.visibility = View.VISIBLE
                        }
                        progressBar?.progress = newProgress
                    }
                }
            })
        }
        webView?.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (!DeepLinkHandler.isHttpUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // A missing handler is caught and logged, and the link still counts as
                    // handled, so the web view does not load it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // HTTP links fall through to the default loading.
                return super.shouldOverrideUrlLoading(webView, url)
            }
        })
        webView?.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String, userAgent: String?, contentDisposition: String?,
                mimeType: String?, contentLength: Long,
            ) {
                // Downloads are ignored once the fragment is detached, because startActivity needs
                // an attached fragment.
                if (!isAdded) return

                // apk 直接下载，其他交给系统处理
                if (url.endsWith(".apk")) {
                    ToastUtil.show("开始下载")
                    Constants.getInstance().download(url)
                } else {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    override fun onInit() {
        actionBar = createToolbar()
        webView = findView(R.id.web_view)
        progressBar = findView(R.id.progressBar)

        setupWebView()

        // Loading comes last so that the clients set above handle the first navigation.
        webView?.loadUrl(url)
    }

    override fun layoutId(): Int {
        return R.layout.browser_x5
    }
}
