/*
 * Profile tab page that shows the signed-in user's header, invite-code actions and an optional
 * native image ad. onInit wires the click listeners once. When AdGuard blocks ads, it hides the ad
 * panel and loads or creates a persisted guest name. Every onShow refetches the account, rebuilds
 * the ad loader unless blocked, and styles the status bar. loadAccountInfo writes the fetched data
 * into App.user and the header, and keeps qqCode for the settings page. onDestroyView releases
 * whichever ad loader the latest show left in adLoader.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adimage.AdImageLoader
import analytics.EventTracker
import api.UserApi
import com.android.base.application.BaseApp
import com.android.base.controller.ViewBindingFragment
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.bumptech.glide.request.RequestOptions
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.databinding.HomeProfileBinding
import com.bravatro.xingfunongtian.game.model.VmAccountInfo
import common.Action
import common.Callback
import page.Page
import util.StatusBar
import util.StringUtils
import app.deeplink.AdGuard
import app.deeplink.ImageHelper
import app.deeplink.ShareManager
import image.CircleTransform
import app.net.BaseObserver
import config.AdConfig
import util.ClickGuard
import util.ClipboardUtil
import util.ToastUtil
import util.ViewUtil
import java.util.Random

/**
 * Profile tab showing the account header, invite-code actions and a native ad panel. The ad panel
 * is skipped entirely while AdGuard.isBlocked().
 */
class HomeProfile : ViewBindingFragment<HomeProfileBinding>(), View.OnClickListener {

    companion object {
        /**
         * generateTag is called on the new instance before it is returned, so callers always get a
         * tagged page.
         */
        fun create(): HomeProfile = HomeProfile().apply { generateTag() }
    }

    /**
     * Set by Home on its 我的 tab. There the back arrow and the back key work as on the other home
     * tabs (HomeBase), since closing the tab's page would leave the tab host blank.
     */
    var isTab = false

    override fun close(): Page {
        // Outside the tab host this is the normal page close. On the tab, the host MainActivity is
        // asked to tryFinish, and returning this keeps the page in place.
        if (!isTab) return super.close()
        (hostActivity as? MainActivity)?.tryFinish()
        return this
    }

    /**
     * Holds the loader from the most recent setupAdPanel call, so each later show and
     * onDestroyView can release it.
     */
    private var adLoader: AdImageLoader? = null

    /**
     * Only assigned in onInit when AdGuard.isBlocked(). It then holds the persisted guest name,
     * otherwise it stays null.
     */
    var visitorName: String? = null

    /**
     * Starts as an empty string and is overwritten on each successful fetch, where it may become
     * null. It is handed to SettingFragment.create, so settings opened before the first response
     * get the empty string.
     */
    private var qqCode: String? = ""

    private fun loadAccountInfo() {
        UserApi.fetchAccountInfo()
            .subscribe(object : BaseObserver<VmAccountInfo>(callbacks) {
                // On failure the header keeps whatever onInit or an earlier fetch put there.
                override fun handleError(e: ApiException?) {
                    super.handleError(e)
                    updateUserState()
                }

                @SuppressLint("DefaultLocale")
                override fun handleValue(vm: VmAccountInfo) {
                    binding!!.pbLoading.visibility = View.GONE
                    // The fill-code item shows only when showInvite is exactly true; a null
                    // userData or a null flag hides it.
                    if (vm.userData?.showInvite == true) {
                        binding!!.itemFillCode.visibility = View.VISIBLE
                    } else {
                        binding!!.itemFillCode.visibility = View.GONE
                    }
                    qqCode = vm.userData?.qQCode

                    // Name and photo URL are written only when a user object exists, but the
                    // avatar below is loaded either way.
                    App.user?.let { user ->
                        user.photoUrl = vm.userData?.photoUrl
                        user.showInviteCode(binding!!.thirdText)

                        var nickName: String? = null

                        // Nickname choice: blocked and anonymous uses the guest name from onInit;
                        // blocked and signed in uses the server name; not blocked uses the 点击登录
                        // prompt when wxCode is empty, otherwise the server name.
                        if (AdGuard.isBlocked())
                        {
                            if(App.isAnonymous())
                            {
                                nickName = visitorName
                            }
                            else
                            {
                                nickName = vm.userData?.nickName
                            }
                        }
                        else
                        {
                            nickName = if (StringUtils.isEmpty(App.user?.wxCode)) "点击登录" else vm.userData?.nickName
                        }

                        user.nickName = nickName
                        user.showNickName(binding!!.tvNickName)
                    }

                    // A missing photo URL becomes an empty string, so the placeholder loader still
                    // runs. The request is cropped to a circle by CircleTransform(48) without
                    // animation, and the chain is skipped if the helper returns null.
                    ImageHelper.loadWithPlaceholder(this@HomeProfile, vm.userData?.photoUrl ?: "")
                        ?.apply(
                            RequestOptions()
                                .transform(CircleTransform(48))
                                .dontAnimate()
                        )
                        ?.into(binding!!.avatarImage)

                    updateUserState()
                }
            })
    }

    private fun updateUserState() {
        App.isAnonymous()
    }

    private fun setupAdPanel()
    {
        val application = BaseApp.instance()
        val resources = application.resources
        val screenWidth = ViewUtil.getScreenWidth()
        // Converts the screen width from pixels to dp and subtracts 74. For example, 1080 px at
        // density 3 gives 360 − 74 = 286, and the height below becomes (286 × 0.703).toInt() =
        // 201.
        val adWidth = (screenWidth / resources.displayMetrics.density).toInt() - 74

        val loader = AdImageLoader.create(
            this,
            "我的_静态图",
            0,
            binding.adContainer.nativeAdContainer,
            AdConfig.image,
            adWidth,
            (adWidth.toFloat() * 0.703f).toInt()
        )

        // Both callbacks use binding?. because the ad may answer after the view is gone. Failure
        // hides the panel and its container.
        loader.setFailCallback(object : Callback<String?> {
            override fun back(tag: String?) {
                ViewUtil.hideViews(
                    binding?.panelAd,
                    binding?.adContainer?.nativeAdContainer
                )
            }
        })

        // Success reveals the same two views that the failure callback hides.
        loader.setSuccessCallback(object : Callback<CAdData<*>?> {
            override fun back(ad: CAdData<*>?) {
                ViewUtil.showViews(
                    binding?.panelAd,
                    binding?.adContainer?.nativeAdContainer
                )
            }
        })

        loader.loadAd()
        // The earlier show's ad is released, and this one kept so onDestroyView can release it.
        this.adLoader?.destroyAd()
        this.adLoader = loader
    }

    /**
     * This runs on every show, not once, so the header and the ad are refreshed each time the tab
     * comes back.
     */
    override fun onShow() {
        super.onShow()
        loadAccountInfo()

        if(!AdGuard.isBlocked())
        {
            setupAdPanel()
        }

        StatusBar.setTransparent(activity)
        StatusBar.setLightMode(activity, true)
        updateUserState()
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before routing, so a double tap cannot open a page twice.
        if (ClickGuard.isFastClick()) {
            return
        }

        when (v?.id) {
            R.id.iconOne -> close()

            //填写邀请码
            R.id.item_fill_code -> openFragment(FillCodeFragment.newInstance(Action { }))

            //复制邀请码
            R.id.second_text -> {
                // Copying the code requires a wxCode. Without one, the Login page opens and the
                // method returns before anything is copied.
                if(TextUtils.isEmpty(App.user?.wxCode))
                {
                    this.openFragment(Login.newInstance())
                    return
                }

                // The user id serves as the invite code, and then a share URL is requested with
                // the WeChat key.
                ClipboardUtil.copyText(App.getUserId())
                ToastUtil.show("已复制我的邀请码")

                ShareManager.fetchShareUrl(
                    this,
                    ShareManager.getWechatKey()
                )
            }

            //复制邀请码
            R.id.action_button -> {
                // Unlike second_text, this button copies without checking for a login.
                ClipboardUtil.copyText(App.getUserId())
                ToastUtil.show("已复制我的邀请码")
            }

            //点击设置
            R.id.leading_icon -> openFragment(SettingFragment.create(qqCode))

            R.id.tv_nick_name -> {
                // The nickname tap checks App.isAnonymous while the avatar tap checks wxCode, so
                // the two taps can behave differently for the same user.
                if(App.isAnonymous())
                {
                    this.openFragment(Login.newInstance())
                }
            }

            //点击头像登陆
            R.id.avatar_image -> {
                if(TextUtils.isEmpty(App.user?.wxCode))
                {
                    this.openFragment(Login.newInstance())
                }
            }
        }
    }

    override fun onDestroyView() {
        // The ad is released before super tears the view down, and the field is cleared so no
        // later call reuses the loader.
        this.adLoader?.destroyAd()
        this.adLoader = null
        super.onDestroyView()
    }

    @SuppressLint("DefaultLocale")
    override fun onInit() {
        EventTracker.trackPage("我的")

        binding?.run {
            leadingIcon.setOnClickListener(this@HomeProfile)
            avatarImage.setOnClickListener(this@HomeProfile)
            tvNickName.setOnClickListener(this@HomeProfile)
            trailingIcon.setOnClickListener(this@HomeProfile)
            secondText.setOnClickListener(this@HomeProfile)
            itemFillCode.setOnClickListener(this@HomeProfile)
            actionButton.setOnClickListener(this@HomeProfile)

            // When ads are blocked, the ad panel is hidden for good and the header gets a guest
            // name right away, before any fetch answers.
            if(!AdGuard.isBlocked())
            {
                tvNickName.setOnClickListener(this@HomeProfile)
            }
            else
            {
                panelAd.visibility = View.GONE

                // The VISITOR preference keeps one guest name across launches, and a new one is
                // made only when it is empty.
                visitorName = Pref.getString("VISITOR", "")

                if(StringUtils.isEmpty(visitorName))
                {
                    val random = Random()
                    // nextInt(100) yields 0..99, so the number runs from 42300 to 42399; a draw of
                    // 17 gives 游客42317.
                    val number = 42300 + random.nextInt(100)
                    visitorName = String.format("游客%d", number)
                    Pref.edit().putString("VISITOR", visitorName).apply()
                }

                tvNickName.setText(visitorName)
            }
        }
    }

    override fun layoutId(): Int = R.layout.home_profile

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeProfileBinding = HomeProfileBinding.inflate(inflater, container, false)
}
