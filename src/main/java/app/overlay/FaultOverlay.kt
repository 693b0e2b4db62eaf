/*
 * Shows an overlay saying a numbered plot or animal is sick, with a repair button, a close button
 * and, unless the user is ad-free, a feed ad. The choice goes back through callback: 1 for repair,
 * 0 for close. A close is stored in preferences under a per-user day key, and on a later showing
 * that same day the stored key picks the close icon. With autoClose, closing first plays a
 * rewarded video. The destroy action stops the animation, destroys the ad and clears the binding.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.android.base.view.ViewBindingOverlay
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.databinding.OverlayFaultBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome

import app.deeplink.AdGuard
import app.adimage.AdImageLoader
import app.adimage.VideoAd
import appinfo.AdSize
import binder.ViewBinder
import app.common.ActivityGuard
import common.Callback
import config.AdConfig
import util.ClickGuard
import listener.ActionListener
import tracker.RewardTracker
import ui.RotationAnimator
import view.VisibilityHelper

import java.util.Calendar

class FaultOverlay(
    private val fragment: BaseFragment,
    private val type: Int,
    private val autoClose: Boolean,
    private val callback: Callback<Int>?
) : ViewBinder<OverlayFaultBinding?> {

    private val adPage = ""
    /**
     * Built once at construction; with no current user the template puts the text null where the
     * key would go.
     */
    private val recentKey = "${App.getCurrentUser()?.accessKey}-recentRepair"
    private var overlay: ViewBindingOverlay<*>? = null
    private var binding: OverlayFaultBinding? = null
    private var ad: AdImageLoader? = null
    /**
     * Started when the view is created and cancelled in the destroy action.
     */
    private var animator: Animator? = null

    companion object {
        // 生产类型 1土豆地块 2玉米地块 3西红柿地块 4西瓜地块 5南瓜地块 6水稻地块 7鸡 8鱼 9牛
        fun create(
            fragment: BaseFragment, type: Int, autoClose: Boolean, callback: Callback<Int>?
        ): FaultOverlay {
            return FaultOverlay(fragment, type, autoClose, callback)
        }
    }

    init {
        showOverlay()
    }

    override fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): OverlayFaultBinding? {
        binding = OverlayFaultBinding.inflate(layoutInflater, viewGroup, false)
        return binding
    }

    /**
     * Types 1 to 8 each get their own drawable; 9 and any other value share the else drawable.
     */
    private fun computeIconRes(): Int {
        return when (type) {
            1 -> R.drawable.bg_overlay_fault_soil_0
            2 -> R.drawable.bg_overlay_fault_soil_1
            3 -> R.drawable.bg_overlay_fault_soil_2
            4 -> R.drawable.bg_overlay_fault_soil_3
            5 -> R.drawable.bg_overlay_fault_soil_4
            6 -> R.drawable.bg_overlay_fault_soil_5
            7 -> R.drawable.bg_overlay_fault_soil_6
            8 -> R.drawable.bg_overlay_fault_soil_7
            else -> R.drawable.bg_overlay_fault_soil_8
        }
    }

    /**
     * Types outside 1 to 9 give an empty name, so the description has nothing between 你的 and 生病了.
     */
    private fun computeName(): String {
        return when (type) {
            1 -> "土豆地块"
            2 -> "玉米地块"
            3 -> "西红柿地块"
            4 -> "西瓜地块"
            5 -> "南瓜地块"
            6 -> "水稻地块"
            7 -> "鸡"
            8 -> "鱼"
            9 -> "牛"
            else -> ""
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        if (ActivityGuard.isActive(fragment)) {
            val v = ViewBindingOverlay.create(this).setDismissOnBackPress(false)
            v.setViewCreatedListener(overlay@ { overlay, view ->
                val binding = this@FaultOverlay.binding ?: return@overlay
                binding.tvDesc.text = "你的${computeName()}生病了，无法生产了"
                binding.ivIcon.setImageResource(computeIconRes())
                // 开启动画
                animator = RotationAnimator.startRotation(binding.ivAnim)
                binding.btnRepair.setOnClickListener {
                    onConfirm()
                }
                // 关闭
                if (!AdGuard.isAdFree()) {
                    val closeRes =
                        if (hasShownToday()) R.drawable.ic_overlay_fault_close else R.drawable.ic_overlay_fault_close_clicked
                    binding.ivClose.setImageResource(closeRes)
                    binding.ivClose.setOnClickListener {
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        // With autoClose, a close tap plays a rewarded video. Both outcomes end in
                        // onCancel, so the callback still receives 0.
                        if (autoClose) {
                            onReward()
                        } else {
                            onCancel()
                        }
                    }

                    val ad = AdImageLoader.create(
                        fragment, adPage, 0,
                        binding.layoutAd.adLayout, AdConfig.feed,
                        AdSize.width, AdSize.height
                    )
                    // Both ad callbacks read the binding field again, because a load can finish
                    // after the destroy action nulled it. Success shows the ad area; failure hides
                    // it.
                    ad.setSuccessCallback(Callback<CAdData<*>> {
                        val b = this@FaultOverlay.binding
                        if (b != null) {
                            VisibilityHelper.setVisible(b.rlAd)
                        }
                    })
                    ad.setFailCallback(Callback<String> {
                        val b = this@FaultOverlay.binding
                        if (b != null) {
                            VisibilityHelper.setGone(b.rlAd)
                        }
                    })
                    ad.loadAd()
                    // Kept so the resume and destroy actions can reach the loaded ad.
                    this@FaultOverlay.ad = ad
                } else {
                    // Ad-free users always see the clicked icon and close straight to onCancel,
                    // with no video and no feed ad.
                    binding.ivClose.setImageResource(R.drawable.ic_overlay_fault_close_clicked)
                    binding.ivClose.setOnClickListener {
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        onCancel()
                    }
                }
            })
            v.setResumeAction {
                ad?.resumeAd()
            }
            v.setDestroyAction {
                RotationAnimator.cancelAll(animator)
                ad?.destroyAd()
                ad = null
                // Only a home fragment has its own ad shown again once this overlay is gone.
                if (fragment is FragmentHome) {
                    fragment.showHomeAd()
                }
                binding = null
            }
            v.showIn(fragment.activity!!)
            overlay = v
        }
    }

    private fun dismiss() {
        overlay?.dismiss()
        overlay = null
    }

    private fun hasShownToday(): Boolean {
        // True only when a close was stored for the same access key on the same calendar day.
        val last = Pref.getString(recentKey, "")
        return last == buildDayKey()
    }

    /**
     * A repair is not stored as today's close, so it leaves the close icon choice for later
     * showings unchanged.
     */
    private fun onConfirm() {
        callback?.back(1)
        dismiss()
    }

    private fun onCancel() {
        // Stores today's key before reporting 0, so another overlay later the same day finds
        // hasShownToday true.
        Pref.edit().putString(recentKey, buildDayKey()).apply()
        callback?.back(0)
        dismiss()
    }

    /**
     * A finished video and a failed one both report 0 through onCancel: the player chose to close.
     */
    private fun onReward() {
        val videoAd = VideoAd.create(
            fragment,
            "领取奖励",
            0,
            ActionListener {
                RewardTracker.track()
                onCancel()
            },
            AdConfig.video
        )
        videoAd.setFailCallback(Callback<String> {
            onCancel()
        })
        videoAd.showAd()
    }

    /**
     * Calendar.MONTH counts from 0, so the month part is one less than the calendar month. Keys
     * are only compared with keys built the same way, so the offset never changes a comparison.
     */
    private fun buildDayKey(): String {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return "${App.getCurrentUser()?.accessKey}_${year}_${month}_${day}"
    }
}
