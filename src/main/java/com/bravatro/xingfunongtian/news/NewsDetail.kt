/*
 * Fragment showing a news page in a BridgeWebView: Factory stores the URL on a new instance, and
 * onInit loads it into the web view from the layout.
 */
package com.bravatro.xingfunongtian.news

import com.android.base.controller.BaseFragment
import com.android.base.jsbridge.BridgeWebView
import com.bravatro.xingfunongtian.R

class NewsDetail : BaseFragment() {
    /**
     * Set only through newInstance; otherwise it stays null.
     */
    private var url: String? = null
    var webView: BridgeWebView? = null

    override fun layoutId(): Int = R.layout.x_fragment_news_detail
    override fun onInit() {
        getActionBar()
        webView = findView(R.id.NewsDetailWebView)
        webView?.loadUrl(url)
    }

    companion object Factory {
        fun newInstance(url: String?): NewsDetail? {
            return NewsDetail().apply {
                this.url = url
            }
        }
    }
}
