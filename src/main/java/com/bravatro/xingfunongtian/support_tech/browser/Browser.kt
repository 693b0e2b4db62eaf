/*
 * Hosts a web page inside a fragment. onInit builds the title bar, finds the WebView and progress
 * bar, installs the page clients and then loads url, so url, title and showRightButton must be set
 * before the fragment initializes. Links that DeepLinkHandler does not treat as http go to the
 * system. Downloads ending in .apk go to the shared download helper, and other downloads are
 * opened with ACTION_VIEW. Back presses and the title bar's back button step through the page
 * history first and close the fragment only when no history is left.
 */
package com.bravatro.xingfunongtian.support_tech.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.android.base.controller.BaseFragment
import com.android.base.webview.BaseWebView
import com.bravatro.xingfunongtian.R
import ui.StatusLayout
import ui.TitleBar
import util.ToastUtil
import util.ViewUtil
import download.Constants
import util.StringUtils
import app.deeplink.DeepLinkHandler

class Browser : BaseFragment() {

    /**
     * Read once in onInit; changing it afterwards does not reload the page.
     */
    var url: String? = null
    var progressBar: ProgressBar? = null
    private var webView: BaseWebView? = null
    private var closeButton: View? = null
    private var layer: StatusLayout? = null

    /**
     * Attaches the status layout to content_body on the first call and returns the same instance
     * after that.
     */
    override fun getBodyLayer(): StatusLayout? {
        if (layer == null) {
            layer = StatusLayout.attach(findView(R.id.content_body))
        }
        return layer
    }

    /**
     * Read only in createTitleBar, so a change after onInit has no effect.
     */
    protected var showRightButton: Boolean = false

    var title: String? = null

    override fun layoutId(): Int {
        return R.layout.framework_browser
    }

    /**
     * The title is applied only when non-empty. The right button is either wired to onRightClick
     * or hidden, and back always goes through handleBack.
     */
    fun createTitleBar(): TitleBar? {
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

    /**
     * Empty; it only runs when showRightButton was true at title-bar creation.
     */
    protected fun onRightClick() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 100 hides the bar. Any lower value makes it visible again and sets it, so a bar
                // hidden after one page reappears when the next page starts loading.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                } else {
                    if (progressBar?.visibility == View.GONE) {
                        progressBar?.visibility = View.VISIBLE
                    }
                    progressBar?.progress = newProgress
                }
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the link itself. If no app can open
            // it, the exception is printed and the link still counts as handled.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 非 http 链接交给系统打开
                return if (!DeepLinkHandler.isHttpUrl(url)) {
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
        }
        // 设置下载链接
        webView?.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                // Starting an activity from a fragment that is not attached throws, so late
                // download events are dropped.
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
    }

    /**
     * The first step back in history looks up action_button in the action bar and makes it a
     * visible close control. Because the result is cached in closeButton, the listener is set only
     * once; with no history left the fragment closes.
     */
    private fun handleBack() {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            if (closeButton == null) {
                closeButton = actionBar.findChild(R.id.action_button)
                closeButton?.setEnabled(true)
                closeButton?.setOnClickListener(View.OnClickListener { close() })
                ViewUtil.show(closeButton)
            }
        } else {
            close()
        }
    }

    override fun onInit() {
        // Built first because createTitleBar reads title and showRightButton.
        actionBar = createTitleBar()

        webView = findView(R.id.webView)
        progressBar = findView(R.id.progress_bar)
        // Clients are installed before loadUrl so the first page already reports progress and
        // routes links through them.
        setupWebView()
        webView?.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the field makes a later handleBack close instead of touching a destroyed view.
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
    }

    /**
     * Always reports the press as handled; handleBack decides between going back and closing.
     */
    override fun onBackPressed(): Boolean {
        handleBack()
        return true
    }
}
