/*
 * Shows a land-unlock overlay as soon as it is constructed, with imageTwo spinning until
 * destruction; the back button does not close it. imageThree reports 1 and closes. imageOne
 * depends on AdGuard.isRestricted(): users who get ads get a video button with a banner shown
 * below, and restricted users get a claim button that reports 0. Results reach callback through
 * completeReward and cancelReward, and each of them also dismisses. The destroy action cancels the
 * spin, frees the banner, shows the home ad when the host is FragmentHome and clears binding.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adimage.AdImageLoader
import app.adimage.VideoAd
import binder.ViewBinder
import common.Action
import app.common.ActivityGuard
import common.Callback
import app.deeplink.AdGuard
import listener.ActionListener
import config.AdConfig
import util.ClickGuard
import tracker.RewardTracker
import appinfo.AdSize
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayUnlockLandBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import ui.RotationAnimator
import view.VisibilityHelper
import java.util.Objects

class UnlockLandOverlay(private val fragment: BaseFragment, index: Int, private val callback: Callback<Int>?) : ViewBinder<OverlayUnlockLandBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    /**
     * Set by inflate and nulled in the destroy action, so banner results that arrive later change
     * no views.
     */
    private var binding: OverlayUnlockLandBinding? = null
    /**
     * Created only for users who get ads; otherwise it stays null and the resume and destroy
     * actions skip it.
     */
    private var adController: AdImageLoader? = null
    private var animator: Animator? = null
    private val adPos = ""

    init {
        showOverlay()
    }

    private fun dismissOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): OverlayUnlockLandBinding? {
        binding = OverlayUnlockLandBinding.inflate(inflater, container, false)
        return binding
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showOverlay() {
        if (!ActivityGuard.isValid(fragment)) return
        val overlay = ViewBindingOverlay.create(this).setDismissOnBackPress(false)
        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
                override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                    binding?.apply {
                        // The animator is kept so the destroy action can cancel it.
                        animator = RotationAnimator.startRotation(imageTwo)
                        imageThree.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                completeReward()
                            }
                        })

                        // AdGuard.isRestricted() reads the user's restriction: a user who gets ads
                        // has imageOne play a video and sees a banner. A restricted user's
                        // imageOne gets the claim image and reports 0 directly, with no ad.
                        if (!AdGuard.isRestricted()) {
                            imageOne.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (ClickGuard.isBlocked()) return
                                    showClaimDialog()
                                }
                            })

                            // The banner's result decides visibility: success shows binding.layout
                            // and failure hides it.
                            adController =
                                AdImageLoader.create(
                                    fragment,
                                    adPos,
                                    0,
                                    adContainer.adLayout,
                                    AdConfig.image,
                                    AdSize.width,
                                    AdSize.height
                                )
                            adController?.setSuccessCallback(object : Callback<CAdData<*>?> {
                                override fun back(data: CAdData<*>?) {
                                    // binding is read again instead of being captured, so a result
                                    // after destruction does nothing.
                                    binding?.layout?.let { VisibilityHelper.setVisible(it) }
                                }
                            })
                            adController?.setFailCallback(object : Callback<String?> {
                                override fun back(data: String?) {
                                    binding?.layout?.let { VisibilityHelper.setGone(it) }
                                }
                            })
                            adController?.loadAd()
                        } else {
                            // Restricted users see the claim image in place of the video button,
                            // and tapping it reports 0 with no ad.
                            imageOne.setImageResource(R.mipmap.btn_unlock_land_claim)
                            imageOne.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (ClickGuard.isBlocked()) return
                                    cancelReward()
                                }
                            })
                        }
                    }
                }
            })
        overlay.setResumeAction(object : Action {
                override fun run() {
                    // Resuming the overlay resumes the banner, if one exists.
                    adController?.resumeAd()
                }
            })
        overlay.setDestroyAction(object : Action {
                override fun run() {
                    // Teardown stops the spin and the banner, nulls adController and clears
                    // binding last.
                    RotationAnimator.cancelAll(animator)
                    adController?.destroyAd()
                    adController = null
                    // The home ad is shown again only when the host is FragmentHome.
                    if (fragment is FragmentHome) {
                        fragment.showHomeAd()
                    }
                    binding = null
                }
            })
        // requireNonNull throws if the fragment has no activity at this point.
        overlay.showIn(Objects.requireNonNull(fragment.activity))
        this.overlay = overlay
    }

    private fun completeReward() {
        // The caller gets the result before dismissOverlay is called.
        callback?.back(1)
        dismissOverlay()
    }

    private fun cancelReward() {
        callback?.back(0)
        dismissOverlay()
    }

    private fun showClaimDialog() {
        // The reward listener records a RewardTracker event before it reports its result; if the
        // video fails to show, setFailCallback routes to completeReward.
        VideoAd.create(
            fragment,
            "领取奖励",
            0,
            object : ActionListener {
                override fun onAction() {
                    RewardTracker.track()
                    cancelReward()
                }
            },
            AdConfig.video
        ).apply {
            setFailCallback(object : Callback<String?> {
                override fun back(data: String?) = completeReward()
            })
            showAd()
        }
    }

    companion object Factory {
        /**
         * Returns a new instance, which has already shown itself through its constructor.
         */
        fun create(fragment: BaseFragment, index: Int, callback: Callback<Int>?): UnlockLandOverlay = UnlockLandOverlay(fragment, index, callback)
    }
}
