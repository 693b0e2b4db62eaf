/*
 * Builds and shows a modal reward overlay as soon as the object is constructed. It displays
 * `rewardCount` and an icon chosen by `type`, starts a rotation animation and, unless `AdGuard`
 * blocks ads, loads an image ad. Both buttons share one listener that reports 0 through `callback`
 * and dismisses. The overlay's resume and destroy actions drive the ad loader and animation. The
 * destroy action also clears the binding that `inflate` stored.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayRewardBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import config.AdConfig
import app.adimage.AdImageLoader
import app.deeplink.AdGuard
import appinfo.AdSize
import common.Action
import app.common.ActivityGuard
import common.Callback
import binder.ViewBinder
import ui.RotationAnimator
import view.VisibilityHelper

class RewardOverlay(
    private val fragment: BaseFragment,
    private val type: Int,
    private val rewardCount: Int,
    private val callback: Callback<Int>?,
) : ViewBinder<OverlayRewardBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    private var binding: OverlayRewardBinding? = null
    /**
     * Only assigned when ads are not blocked; resumed and destroyed by the overlay's lifecycle
     * actions.
     */
    private var adLoader: AdImageLoader? = null
    private var animator: Animator? = null

    private val adSlot = ""

    init {
        buildOverlay()
    }

    companion object Factory {
        fun create(fragment: BaseFragment, type: Int, rewardCount: Int, callback: Callback<Int>?): RewardOverlay {
            return RewardOverlay(fragment, type, rewardCount, callback)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OverlayRewardBinding? {
        binding = OverlayRewardBinding.inflate(inflater, parent, false)
        return binding
    }

    /**
     * Type 2 gets one icon; every other value, including 0 or negative, gets the other.
     */
    private fun resolveIconRes(): Int {
        return if (this.type != 2) R.mipmap.rds_dmz0013 else R.mipmap.rds_lgtb_new05
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun buildOverlay() {
        if (!ActivityGuard.isActive(fragment)) return

        val overlay = ViewBindingOverlay.create(this)
            .setDismissOnBackPress(false)

        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                // Null once the destroy action ran or before `inflate` stored a binding, in which
                // case nothing is set up.
                val b = binding
                if (b == null) return

                // A `rewardCount` of 5 shows as "x5"; the number is inserted as is, with no range
                // check.
                b.tvDesc.text = "x$rewardCount"
                b.ivReward.setImageResource(resolveIconRes())

                animator = RotationAnimator.startRotation(b.ivAnim)

                // One listener for both buttons, so close and action both report 0 and dismiss.
                // Blocking ads only skips the ad load.
                val action = View.OnClickListener { v ->
                    callback?.back(0)
                    dismissOverlay()
                }

                b.btnClose.setOnClickListener(action)

                if (!AdGuard.isBlocked()) {
                    b.btnAction.setOnClickListener(action)

                    // 加载广告
                    val adId = AdConfig.image
                    val loader = AdImageLoader.create(
                        fragment, adSlot, 0,
                        b.adContainer.adLayout, adId,
                        AdSize.width,
                        AdSize.height
                    )
                    // The ad may finish after destroy cleared the binding, so it is re-checked
                    // before `layout` is made visible.
                    loader.setSuccessCallback(object : Callback<CAdData<*>> {
                        override fun back(result: CAdData<*>? ) {
                            val b2 = binding ?: return
                            val container = b2.layout ?: return
                            VisibilityHelper.setVisible(container)
                        }
                    })
                    // On failure `layout` is hidden, under the same binding check.
                    loader.setFailCallback(object : Callback<String?> {
                        override fun back(msg: String?) {
                            val b2 = binding ?: return
                            val container = b2.layout ?: return
                            VisibilityHelper.setGone(container)
                        }
                    })
                    loader.loadAd()
                    adLoader = loader
                } else {
                    b.btnAction.setOnClickListener(action)
                }
            }
        })

        overlay.setResumeAction(
            object : Action {
                override fun run() {
                    if (adLoader != null) adLoader!!.resumeAd()
                }
            }
        )

        // Stops the animation and destroys the ad before letting a home fragment show its own ad;
        // the binding is cleared last.
        overlay.setDestroyAction(
            object : Action {
                override fun run() {
                    RotationAnimator.cancelAll(animator)

                    if (adLoader != null) adLoader!!.destroyAd()
                    adLoader = null

                    if (fragment is FragmentHome) {
                        fragment.showHomeAd()
                    }
                    binding = null
                }
            }
        )

        overlay.showIn(fragment.getActivity()!!)
        this.overlay = overlay
    }

    /**
     * Clearing `overlay` makes repeated calls no-ops.
     */
    fun dismissOverlay() {
        if (overlay != null) {
            overlay!!.dismiss()
        }
        overlay = null
    }
}
