/*
 * Base for home tabs that host a web page. The WebView is paused and resumed as the tab hides and
 * shows, and the page gets webLeave and webReload bridge events so it can react. Back moves
 * through the web history before asking MainActivity to finish.
 */
package com.bravatro.xingfunongtian.controller.base

import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import com.bravatro.xingfunongtian.support_tech.browser.js.JsBridgeData
import common.Action

/**
 * 主页基类 - WebView
 */
abstract class HomeWebBase : BrowserNoActionBar() {
    @JvmField
    var listener: Action? = null

    override fun onInit() {
        setGestureEnabled(false)
        setInterceptEnabled(true)
        super.onInit()
    }

    /**
     * Skips the resume and reload event on the first show, when the page has only just loaded.
     */
    @JvmField
    var firstResume = true
    @JvmField
    val reloadBridgeData = JsBridgeData("webReload")
    @JvmField
    val leaveBridgeData = JsBridgeData("webLeave")

    override fun onShow() {
        super.onShow()
        if (!firstResume && webView != null) {
            webView?.onResume()

            // js通信事件
            webView?.callHandler(reloadBridgeData.toJson())
        }
        firstResume = false
        listener?.run()
    }

    override fun onHide() {
        super.onHide()
        if (webView != null) {
            // 通知网页离开
            webView?.callHandler(leaveBridgeData.toJson())
            webView?.onPause()
        }
    }

    override fun onBackPressed(): Boolean {
        if (webView != null && webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        (hostActivity as MainActivity).tryFinish()
        return true
    }
}
