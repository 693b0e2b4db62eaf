/*
 * Shows a web page in its own activity, taking the URL and title from intent extras under AD_URL
 * and KEY_TITLE. onInit sets a white status bar with dark icons, finds the views, wires
 * close_button to the same back handling as the system back key, installs the page clients and
 * loads the URL. Link and download handling mirror the fragment browser: links DeepLinkHandler
 * does not treat as http go to the system, .apk downloads go to the download helper and other
 * downloads open with ACTION_VIEW. The WebView is destroyed before the activity's own teardown.
 */
package com.bravatro.xingfunongtian.support_tech.browser

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.android.base.controller.BaseActivity
import com.android.base.webview.BaseWebView
import com.bravatro.xingfunongtian.R
import util.ToastUtil
import util.ViewUtil
import download.Constants
import app.deeplink.DeepLinkHandler

class BrowserActivity : BaseActivity() {

    private var titleView: TextView? = null

    /**
     * Filled only from intent extras in onInit; a missing extra leaves it null.
     */
    private var url: String? = null
    private var title: String? = null
    var progressBar: ProgressBar? = null
    private var webView: BaseWebView? = null
    private var closeButton: View? = null

    override fun layoutId(): Int {
        return R.layout.framework_browser
    }

    override fun viewId(): Int {
        return R.id.content
    }

    private fun setupWebView() {
        webView?.webChromeClient = object : WebChromeClient() {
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
        }
        webView?.webViewClient = object : WebViewClient() {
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
                // Ignores download events that arrive after the activity has been destroyed.
                if (this@BrowserActivity.isDestroyed) return
                // 判断是否是下载链接
                if (url!!.endsWith(".apk")) {
                    ToastUtil.show("开始下载")
                    Constants.getInstance().download(url)
                    return
                }
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })
    }

    /**
     * The first step back finds action_button in the activity layout and turns it into a visible
     * button that finishes the activity; closeButton caches it so this runs once. With no history
     * left, the activity finishes.
     */
    private fun handleBack() {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()

            if (closeButton == null) {
                closeButton = findView(R.id.action_button)
                closeButton?.setEnabled(true)
                closeButton?.setOnClickListener(View.OnClickListener { finish() })
                ViewUtil.show(closeButton)
            }

        } else {
            finish()
        }
    }

    /**
     * super is not called, so the activity finishes only through handleBack.
     */
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * The WebView is destroyed and released before super.onDestroy runs.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
    }

    override fun onInit() {
        // 白色状态栏，深色状态栏图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // statusBarColor needs API 21, which is what the check guards.
            window.statusBarColor = Color.WHITE
            val decorView = window.decorView
            // Assigning replaces every other system UI flag with just the light-status-bar flag.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Both extras are read once here; a missing title shows as empty text.
        url = intent.getStringExtra(AD_URL)
        title = intent.getStringExtra(KEY_TITLE)

        webView = findView(R.id.webView)
        progressBar = findView(R.id.progress_bar)
        titleView = findView(R.id.title_view)

        // close_button also runs handleBack, so it steps back in history before it finishes.
        val vUp = findView<View>(R.id.close_button)
        vUp.isEnabled = true
        vUp.setOnClickListener { handleBack() }

        setupWebView()

        titleView!!.text = title
        webView?.loadUrl(url)
    }

    companion object {

        /**
         * Callers put the URL under "AD_URL" and the title under "title".
         */
        val AD_URL: String? = "AD_URL"
        val KEY_TITLE: String? = "title"
    }
}
