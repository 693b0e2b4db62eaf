/*
 * A page variant with no title bar and its own layout. On the game page, the back key is passed to
 * the page script instead of the default back handling.
 */
package com.bravatro.xingfunongtian.support_tech.browser

import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.support_tech.browser.js.JsBridgeData
import ui.TitleBar

/**
 * 网页 不显示标题栏
 * 有JS反馈
 */
open class BrowserNoActionBar() : BrowserManor() {

    /**
     * 创建实例
     */
    companion object FACTORY {
        fun create(url: String?): BrowserNoActionBar {
            val frg = BrowserNoActionBar()
            frg.url = url
            frg.generateTag()
            return frg
        }
    }


    /**
     * The message sent to the page on a back press, built once per fragment and reused.
     */
    val backPressedData = JsBridgeData("onBackPressed")


    override fun createTitleBar(): TitleBar? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.browser_no_action_bar
    }

    override fun onBackPressed(): Boolean {
        // Only URLs containing fragment_game.html are intercepted, and returning true marks the
        // press as consumed. Every other URL gets the parent's back behaviour.
        if (url?.contains("fragment_game.html") == true) {
            // 通知JS 要离开游戏; the page closes itself with closeCurPage
            webView?.callHandler(backPressedData.toJson())
            return true
        }
        return super.onBackPressed()
    }


}
