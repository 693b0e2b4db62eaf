/*
 * Shows the invite-earnings screen for the current user. Each time the fragment becomes visible,
 * onVisible requests profit data from FriendApi, then fills the count and amount labels and picks
 * one of three layouts for the inviter panel. onInit registers this fragment as the click listener
 * on many views, and onClick sends each clicked id to a sub-screen, a share flow or a browser
 * page. All view access goes through the non-null binding.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.ViewBindingFragment
import com.bumptech.glide.Glide
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.databinding.FragmentInviteMoneyBinding
import com.bravatro.xingfunongtian.remote.model.VmProfitModel
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import app.deeplink.ShareManager
import app.deeplink.ShortLinkHelper
import analytics.EventTracker
import app.net.BaseObserver
import api.FriendApi
import util.ClickGuard
import util.ClipboardUtil
import util.ViewUtil
import common.Action
import util.StatusBar
import util.StringUtils

class FragmentInviteMoney : ViewBindingFragment<FragmentInviteMoneyBinding>(), View.OnClickListener {
    companion object {
        /**
         * Always builds a fresh fragment, though the declared type is nullable, so Kotlin callers
         * must still handle null.
         */
        fun newInstance(): FragmentInviteMoney? {
            return FragmentInviteMoney()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteMoneyBinding {
        return FragmentInviteMoneyBinding.inflate(inflater, container, false)
    }

    /**
     * Applies one visibility to the inviter panel, its label, the inviter name and the avatar;
     * tvEmpty is left to the caller.
     */
    fun setPanelsVisibility(visibility: Int) {
        binding!!.panelMaster.visibility = visibility
        binding!!.tv10.visibility = visibility
        binding!!.tvMaster.visibility = visibility
        binding!!.ivMaster.visibility = visibility
    }

    override fun onVisible() {
        super.onVisible()
        StatusBar.setTransparent(activity)
        StatusBar.setLightMode(activity, true)
        // The request is sent on every onVisible, so the figures refresh each time the screen is
        // shown again.
        FriendApi.loadProfit().subscribe(object : BaseObserver<VmProfitModel>(callbackList) {
            @SuppressLint("DefaultLocale")
            public override fun handleValue(model: VmProfitModel) {
                // Today's figure is the sum of both tribute kinds, for example 1.25 + 2.5 = 3.75,
                // shown as "3.75".
                val total = model.discipleTribute + model.apprenTribute
                binding!!.tvFriendsCount.text = String.format("好友数：%d", model.friendCount)
                // The %.2f format rounds to two decimals, so an income of 3.456 shows as "3.46".
                binding!!.tvTotalProfit.text = String.format("%.2f", model.income)
                binding!!.tvTodayProfit.text = String.format("%.2f", total)
                binding!!.tvYearProfit.text = String.format("%.2f", model.yearIncome)

                binding!!.tvDirectFriendsProfit.text = String.format("%.2f", model.apprenTribute)
                binding!!.tvDiffusionFriendsProfit.text = String.format("%.2f", model.discipleTribute)
                // A count of zero or below hides all three images, and any positive count shows
                // them.
                if (model.friendCount <= 0) {
                    ViewUtil.hide(
                        binding!!.firstImage,
                        binding!!.secondImage,
                        binding!!.thirdImage
                    )
                } else {
                    ViewUtil.show(
                        binding!!.firstImage,
                        binding!!.secondImage,
                        binding!!.thirdImage
                    )
                }
                // With an empty image URL no load is started, so ivMaster keeps whatever it showed
                // before.
                if (!StringUtils.isEmpty(model.masterImage)) {
                    Glide.with(this@FragmentInviteMoney).load(model.masterImage).into(binding!!.ivMaster)
                }
                // A known inviter name shows the full panel and makes tvEmpty INVISIBLE, which
                // keeps its space. Invited with no name shows the panel without the name and
                // avatar, plus tvEmpty. Otherwise the panel and tvEmpty are GONE.
                if (!StringUtils.isEmpty(model.masterNick)) {
                    binding!!.tvMaster.text = model.masterNick
                    binding!!.tvEmpty.visibility = View.INVISIBLE
                    setPanelsVisibility(View.VISIBLE)
                } else if (model.invited) {
                    binding!!.panelMaster.visibility = View.VISIBLE
                    binding!!.tv10.visibility = View.VISIBLE
                    binding!!.tvMaster.visibility = View.GONE
                    binding!!.ivMaster.visibility = View.GONE
                    binding!!.tvEmpty.visibility = View.VISIBLE
                } else {
                    setPanelsVisibility(View.GONE)
                    binding!!.tvEmpty.visibility = View.GONE
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (ClickGuard.isBlocked()) {
            return
        }
        // A null view gives a null id, which matches no branch, so the click does nothing.
        val id = v?.id
        if (id == R.id.iconOne) {
            close()
        } else if (id == R.id.fifth_image_2 || id == R.id.label_fourteen) {
            // The Action passed here has an empty run, so nothing happens on this screen when it
            // is called.
            openFragment(FillCodeFragment.newInstance(object : Action {
                override fun run() {}
            }))
        } else if (id == R.id.label_fifteen) {
            openFragment(FragmentFriends.newInstance())
        } else if (id == R.id.sixth_image_2) {
            // The user id is copied to the clipboard before the share URL is fetched for the key
            // from getWechatKey.
            ClipboardUtil.copyText(App.getUserId())
            ShareManager.fetchShareUrl(this, ShareManager.getWechatKey())
        } else if (id == R.id.label_seventeen) {
            openFragment(FragmentRuler.create())
        } else if (id == R.id.label_nineteen || id == R.id.label_eighteen || id == R.id.label_twenty || id == R.id.label_thirteen || id == R.id.label_twelve || id == R.id.label_eight || id == R.id.label_nine || id == R.id.label_ten || id == R.id.label_eleven) {
            openFragment(FragmentProfitDetail.newInstance())
        } else if (id == R.id.iv_withdraw) {
            // The event is recorded before the withdraw page opens in a browser with no action
            // bar.
            EventTracker.trackEvent("邀请赚钱", "提现")
            openFragment(
                BrowserNoActionBar.FACTORY.create(
                    ShortLinkHelper.buildShortShareUrl("inviteMall.html")
                )
            )
        }
    }

    override fun onInit() {
        binding!!.fourthImage.setOnClickListener(this)
        binding!!.sixthImage.setOnClickListener(this)
        binding!!.fifthImage.setOnClickListener(this)

        binding!!.tvFriendsCount.setOnClickListener(this)
        binding!!.tvProfitDesc.setOnClickListener(this)
        binding!!.seventhImage.setOnClickListener(this)

        binding!!.tvTodayProfit.setOnClickListener(this)
        binding!!.tvTotalProfit.setOnClickListener(this)

        binding!!.tvDirectFriendsProfit.setOnClickListener(this)
        binding!!.tvDiffusionFriendsProfit.setOnClickListener(this)

        binding!!.labelSeven.setOnClickListener(this)
        binding!!.labelEight.setOnClickListener(this)
        binding!!.labelNine.setOnClickListener(this)
        binding!!.labelTen.setOnClickListener(this)

        binding!!.tvYearProfit.setOnClickListener(this)

        // Assigning flags replaces the whole flag set with the underline flag alone, so any flags
        // set before are cleared.
        binding!!.tvProfitDesc.paint.flags = (Paint.UNDERLINE_TEXT_FLAG)
        binding!!.tvEmpty.setOnClickListener(this)
        binding!!.tvEmpty.paint.flags = (Paint.UNDERLINE_TEXT_FLAG)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_invite_money
    }
}
