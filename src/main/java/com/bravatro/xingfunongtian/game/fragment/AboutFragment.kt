/*
 * Shows an about screen with the app name, a fixed version label, and links to the agreement and
 * privacy pages. onInit fills the two texts and registers the fragment itself as click listener
 * for three views, so every tap arrives in onClick and is dispatched by view id. The agreement and
 * privacy views open a BrowserManor fragment on a short share URL, and the back view closes this
 * fragment.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.ShortLinkHelper
import com.android.base.controller.ViewBindingFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentAboutBinding
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import appinfo.AppInfoHolder
import util.ClickGuard

class AboutFragment : ViewBindingFragment<FragmentAboutBinding>(), View.OnClickListener {

    companion object {

        fun newInstance(): AboutFragment? {
            return AboutFragment()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentAboutBinding {
        return FragmentAboutBinding.inflate(inflater, group, false)
    }

    override fun onClick(v: View?) {
        // A tap that ClickGuard reports as too fast returns here and never reaches the dispatch
        // below.
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.tvAgreement -> {
                // Both links take the same path and differ only in the page name passed to
                // ShortLinkHelper.
                openFragment(BrowserManor.create(ShortLinkHelper.buildShortShareUrl("agreement.html")))
            }
            R.id.tvPrivacy -> {
                openFragment(BrowserManor.create(ShortLinkHelper.buildShortShareUrl("privacy.html")))
            }
            R.id.iBack -> {
                close()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInit() {
        binding!!.tvCopyright.text = AppInfoHolder.getInstance().appName + "\n@All Rights Reserved."
        // The version label is a fixed string and is not read from AppInfoHolder.
        binding!!.tvVersion.text = "版本号v1.0.0"

        binding!!.iBack.setOnClickListener(this)
        binding!!.tvPrivacy.setOnClickListener(this)
        binding!!.tvAgreement.setOnClickListener(this)
    }

}
