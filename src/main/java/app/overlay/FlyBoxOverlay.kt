/*
 * Builds and shows a modal overlay as soon as the object is constructed, and reports the user's
 * choice back through `callback`. `type` picks the images and texts: 2 gets one set and any other
 * value gets another. `inflate` stores the binding that the view-created listener fills in. The
 * listener also wires the buttons and, unless `AdGuard` blocks ads, loads an image ad into the ad
 * container. The overlay's resume and destroy actions drive that ad and the rotation animation.
 * `confirm` reports 1 and `cancel` reports 0, and both then dismiss the overlay.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adimage.AdImageLoader
import app.adimage.VideoAd
import app.deeplink.AdGuard
import appinfo.AdSize
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayFlyBoxBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import config.AdConfig
import util.ClickGuard
import common.Action
import app.common.ActivityGuard
import common.Callback
import listener.ActionListener
import binder.ViewBinder
import tracker.RewardTracker
import ui.RotationAnimator
import view.VisibilityHelper

class FlyBoxOverlay(
    private val fragment: BaseFragment,
    private val type: Int,
    private val callback: Callback<Int>?,
) : ViewBinder<OverlayFlyBoxBinding> {

    /**
     * Kept so `dismissOverlay` can close it; set to null afterwards, so repeated dismiss calls do
     * nothing.
     */
    private var overlay: ViewBindingOverlay<*>? = null
    /**
     * Set by `inflate` and cleared by the destroy action; the view and ad callbacks return early
     * once it is null.
     */
    private var binding: OverlayFlyBoxBinding? = null
    /**
     * Only assigned when ads are not blocked; the resume and destroy actions use it through safe
     * calls.
     */
    private var adLoader: AdImageLoader? = null
    /**
     * Started in `onViewCreated` and cancelled in the destroy action.
     */
    private var animator: Animator? = null

    private val adSlot = ""

    /**
     * Construction alone builds and shows the overlay, so `create` needs no further call. If the
     * activity is inactive, nothing is shown and `overlay` stays null.
     */
    init {
        buildOverlay()
    }

    companion object Factory {
        fun create(fragment: BaseFragment, type: Int, callback: Callback<Int>?): FlyBoxOverlay {
            return FlyBoxOverlay(fragment, type, callback)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OverlayFlyBoxBinding? {
        binding = OverlayFlyBoxBinding.inflate(inflater, parent, false)
        return binding
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun buildOverlay() {
        if (!ActivityGuard.isActive(fragment)) return

        val overlay = ViewBindingOverlay.create(this)
            .setDismissOnBackPress(false)

        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                // No binding means `inflate` has not stored one or destroy already cleared it, so
                // nothing is configured.
                val b = binding ?: return
                b.ivTitle.setImageResource(if (type == 2) R.mipmap.rds_fxdr_award02 else R.mipmap.rds_fxdr_award03)
                b.ivIcon.setImageResource(if (type == 2) R.mipmap.rds_kqtb_new06 else R.mipmap.rds_kqtb_new04)

                animator = RotationAnimator.startRotation(b.ivAnim)

                var name = if (type == 2) "热气球" else "宝箱"
                b.tvDesc.text = "-${name}可随机开出以下奖励-"
                b.ivReward.setImageResource(if (type == 2) R.mipmap.rds_dmz0021 else R.mipmap.rds_lgtb_new01)
                var count = if (type == 1) "3元" else "1~9个"
                b.tvLeft.text = count
                b.btnConfirm.setOnClickListener { v -> confirm() }

                // With ads allowed, the action button starts a video ad and an image ad loads
                // below. When blocked, the action button just cancels, reporting 0.
                if (!AdGuard.isBlocked()) {
                    b.btnAction.setImageResource(if (type == 2) R.mipmap.rds_kqtb_new16 else R.mipmap.rds_lgtb_new02)
                    b.btnAction.setOnClickListener { v ->
                        if (ClickGuard.isThrottled()) return@setOnClickListener
                        showOpenDialog()
                    }

                    // 加载广告
                    val adId = AdConfig.image
                    val loader = AdImageLoader.create(
                        fragment, adSlot, 0,
                        b.adContainer.adLayout, adId,
                        AdSize.width,
                        AdSize.height
                    )
                    // The ad result may arrive after the overlay was destroyed, so the binding is
                    // re-read and checked before the ad layout is shown.
                    loader.setSuccessCallback(object : Callback<CAdData<*>> {
                        override fun back(result: CAdData<*>? ) {
                            val b2 = binding ?: return
                            val adLayout = b2.adLayout ?: return
                            VisibilityHelper.setVisible(adLayout)
                        }
                    })
                    // On a load failure the ad layout is set to gone, under the same binding check
                    // as success.
                    loader.setFailCallback(object : Callback<String> {
                        override fun back(msg: String?) {
                            val b2 = binding ?: return
                            val adLayout = b2.adLayout ?: return
                            VisibilityHelper.setGone(adLayout)
                        }
                    })
                    loader.loadAd()
                    // Stored so the overlay's resume and destroy actions can reach the loader.
                    adLoader = loader
                } else {
                    b.btnAction.setImageResource(R.mipmap.rds_kqtb_new12)
                    b.btnAction.setOnClickListener { v ->
                        if (ClickGuard.isThrottled()) return@setOnClickListener
                        cancel()
                    }
                }
            }
        })

        overlay.setResumeAction(object : Action {
            override fun run() {
                adLoader?.resumeAd()
            }
        })

        // Runs the teardown in order: stop the animation, destroy and drop the ad, let a home
        // fragment show its own ad, and clear the binding last.
        overlay.setDestroyAction(object : Action {
            override fun run() {
                RotationAnimator.cancelAll(animator)
                adLoader?.destroyAd(); adLoader = null
                if (fragment is FragmentHome) {
                    fragment.showHomeAd()
                }
                binding = null
            }
        })

        overlay.showIn(fragment.getActivity()!!)
        this.overlay = overlay
    }

    fun dismissOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    /**
     * The callback hears the result before the overlay is dismissed.
     */
    fun confirm() {
        callback?.back(1)
        dismissOverlay()
    }

    fun cancel() {
        callback?.back(0)
        dismissOverlay()
    }

    /**
     * Completing the video tracks the reward and calls `cancel` (reports 0). A video failure calls
     * `confirm` (reports 1). Either path dismisses the overlay. The title text depends on whether
     * `type` is 2.
     */
    fun showOpenDialog() {
        val title = if (type == 2) "物资热气球" else "漂浮宝箱"
        val videoAd = VideoAd.create(fragment, title, 0, object : ActionListener {
            override fun onAction() {
                RewardTracker.track()
                cancel()
            }
        }, AdConfig.video)
        videoAd.setFailCallback(object : Callback<String> {
            override fun back(msg: String?) { confirm() }
        })
        videoAd.showAd()
    }
}
