/*
 * Receives WeChat's answers: the shared API object decodes each incoming intent and calls back
 * here, and each request or response is passed to the handlers held in the companion's list.
 */
package com.bravatro.xingfunongtian.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import wx.WxAuth

/**
 * WeChat starts this page with its answer; the answer goes to every registered handler and the
 * page closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared API decodes the intent and calls onReq or onResp on this activity; finish
        // comes after, so the page shows nothing.
        WxAuth.get().getApi().handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
        // Iterating a copy lets a handler remove itself while being called without disturbing the
        // loop.
        handlers.toList().forEach { it.onReq(req) }
    }

    override fun onResp(resp: BaseResp?) {
        handlers.toList().forEach { it.onResp(resp) }
    }

    companion object {
        private val handlers = ArrayList<IWXAPIEventHandler>()

        @JvmStatic
        fun add(handler: IWXAPIEventHandler) {
            // Adding the same handler twice keeps one entry, so it hears each answer once.
            if (!handlers.contains(handler)) handlers.add(handler)
        }

        @JvmStatic
        fun remove(handler: IWXAPIEventHandler) {
            handlers.remove(handler)
        }
    }
}
