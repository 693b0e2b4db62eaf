/*
 * Shows the first-install agreement overlay and reports the user's choice through an optional Int
 * callback: 1 for agree, 0 for disagree. onInit builds a styled paragraph whose two link spans
 * open the agreement and privacy pages in a browser fragment. Both agree views share one listener.
 * Each choice closes the overlay, closes it by tag in the navigator, then calls back.
 */
package com.bravatro.xingfunongtian.game.overlay

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.base.controller.ViewBindingFragment
import com.android.base.utils.SpanUtils
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayPrivacyAgreementBinding
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor

import app.deeplink.ShortLinkHelper

import util.ClickGuard

import common.Callback

/**
 * 首次安装时的协议弹窗(用户协议 + 隐私政策)
 */
class OverlayInstallAgreement(
    private val callback: Callback<Int>?
) :
    ViewBindingFragment<OverlayPrivacyAgreementBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): OverlayPrivacyAgreementBinding {
        // Stores the inflated binding in the inherited field, since onInit dereferences binding
        // with !! and would throw if it were unset.
        return OverlayPrivacyAgreementBinding.inflate(inflater, group, false).apply {
            binding = this
        }
    }

    override fun layoutId(): Int {
        return R.layout.overlay_privacy_agreement
    }

    override fun onInit() {
        // Lets the long content text scroll inside its own bounds.
        binding!!.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // Shared by btnAgree and tvAgree so either one reports 1.
        val agreeListener = View.OnClickListener {
            close()
            navigator.closeByTag(tag())
            callback?.back(1)
        }
        val textColorLink = Color.parseColor("#FFE73128")
        val textColor = Color.parseColor("#FF652A04")
        val span = SpanUtils.with(binding!!.tvAgreement)
        span.append("你可以通过阅读完整版")
        span.setForegroundColor(textColor)
        span.append("《用户协议》")
        span.setClickSpan(textColorLink, false, {
            // Returns early when ClickGuard reports a fast click, so rapid repeat taps do not
            // stack browser pages.
            if (ClickGuard.isFastClick()) return@setClickSpan
            openFragment(BrowserManor.create(ShortLinkHelper.buildShortShareUrl("agreement.html")))
        })
        span.append("和")
        span.setForegroundColor(textColor)
        span.append("《隐私政策》")
        span.setClickSpan(textColorLink, false, {
            if (ClickGuard.isFastClick()) return@setClickSpan
            openFragment(BrowserManor.create(ShortLinkHelper.buildShortShareUrl("privacy.html")))
        })
        // create() ends the builder chain and applies the accumulated spans to tvAgreement.
        span.append("了解详细信息。如你同意,请点击”同意开始接受我们的服务").setForegroundColor(textColor)
            .create()
        binding!!.btnAgree.setOnClickListener(agreeListener)
        binding!!.tvAgree.setOnClickListener(agreeListener)
        binding!!.btnDisagree.setOnClickListener {
            close()
            navigator.closeByTag(tag())
            callback?.back(0)
        }
        // 你可以通过阅读完整版《用户协议》和《隐私政策》了解详细信息。如你同意,请点击”同意开始接受我们的服务
    }

    companion object {
        /**
         * callback may be null, in which case the choice is not reported.
         */
        fun create(callback: Callback<Int>?) = OverlayInstallAgreement(callback)
    }
}
