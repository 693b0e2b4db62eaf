/*
 * Shows a reward overlay for an acceleration boost as soon as the object is built, and reports the
 * user's choice through the callback as 1 or 0 before closing. The constructor calls showOverlay,
 * which registers three pieces and then shows the overlay: a view-created listener, a resume
 * action and a destroy action. The view-created listener reads the binding that inflate stored, so
 * inflate must run before that listener. The ad loader and the final button depend on
 * AdGuard.isRestricted(). The destroy action stops the rotation, releases the ad, lets
 * FragmentHome show its own ad, and clears the binding.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adimage.AdImageLoader
import app.adimage.VideoAd
import appinfo.AdSize
import binder.ViewBinder
import com.android.base.controller.BaseFragment
import com.android.base.utils.SpanUtils
import com.android.base.view.ViewBindingOverlay
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayAccelerateBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import common.Action
import app.common.ActivityGuard
import common.Callback
import config.AdConfig
import util.ClickGuard
import app.deeplink.AdGuard
import listener.ActionListener
import tracker.RewardTracker
import ui.RotationAnimator
import view.VisibilityHelper
import java.util.Objects

/**
 * 加速奖励浮层。
 *
 * 该类负责展示加速说明、今日剩余次数以及领取按钮，
 * 未受限时在浮层内加载广告，
 * 在恢复、销毁阶段协同广告控制器、动画和首页逻辑。
 */
class AccelerateOverlay(private val fragment: BaseFragment,
                        private val type: Int,
                        private val durationSeconds: Int,
                        private val remainingCount: Int,
                        bubbleType: Int,
                        private val callback: Callback<Int>?) : ViewBinder<OverlayAccelerateBinding?> {

    private val adPosition: String = ""
    /**
     * Set only after showIn returns and cleared by dismiss, so a second dismiss call does nothing.
     */
    private var overlay: ViewBindingOverlay<*>? = null
    /**
     * Cleared in the destroy action, so ad callbacks that arrive later find it null and return
     * early.
     */
    private var binding: OverlayAccelerateBinding? = null
    private var animator: Animator? = null
    /**
     * Stays null on the restricted path, so the resume and destroy actions skip it through safe
     * calls.
     */
    private var adController: AdImageLoader? = null

    // 创建即展示浮层
    init {
        // If the fragment is inactive, no overlay is shown, overlay stays null, and the callback
        // is never invoked.
        showOverlay()
    }

    private fun dismiss() {
        overlay?.dismiss()
        overlay = null
    }

    /**
     * The field is stored here because the view-created listener below reads it rather than
     * contentView.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): OverlayAccelerateBinding? {
        binding = OverlayAccelerateBinding.inflate(inflater, container, false)
        return binding
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        if (!ActivityGuard.isActive(fragment)) return

        // Back press cannot close the overlay, so it ends only through a button, the reward video,
        // or destruction.
        val overlay = ViewBindingOverlay.create(this).setDismissOnBackPress(false)
        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(overlay: ViewBindingOverlay<*>?, contentView: View?) {
                // A local copy lets the compiler smart-cast the field to non-null for the rest of
                // this block.
                val binding = binding
                if (binding == null) return

                // Type 1 picks the health images, and any other value picks the attack images.
                binding.fifthImage.setImageResource(if (type == 1) R.drawable.icon_boost_health else R.drawable.icon_boost_attack)
                binding.fourthImage.setImageResource(if (type == 1) R.drawable.btn_boost_health else R.drawable.btn_boost_attack)
                // 开始旋转动画
                animator = RotationAnimator.startRotation(binding.secondImage)
                // Integer division drops the remainder: 150 seconds shows 2 minutes, and anything
                // under 60 shows 0.
                binding.tvDesc.text = ("用后立减" + durationSeconds / 60 + "分钟")
                // Joins the three segments in order, so a remainingCount of 3 reads 今日剩余3次.
                val utils = SpanUtils.with(binding.subtitleText)
                utils.append("今日剩余")
                utils.append(remainingCount.toString())
                utils.setForegroundColor(Color.parseColor("#FFFE5C9C"))
                utils.append("次")
                utils.setForegroundColor(Color.parseColor("#FF6D4006"))
                utils.create()

                // Reports 1 through notifySuccess, which also dismisses the overlay.
                binding.thirdImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        notifySuccess()
                    }
                })

                // 未受限时加载浮层广告
                if (!AdGuard.isRestricted()) {
                    // Type 2 picks the free speed-up image, and every other type picks the
                    // use-free image.
                    binding.firstImage.setImageResource(if (type == 2) R.drawable.btn_free_speed_up else R.drawable.btn_use_free)
                    binding.firstImage.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Drops rapid repeat taps so that repeated presses do not start more
                            // than one reward video.
                            if (ClickGuard.isFastClick()) return
                            showRewardDialog()
                        }
                    })

                    // 显示广告
                    val controller = AdImageLoader.create(fragment,
                            adPosition,
                            0,
                            binding.adContainer.adLayout,
                            AdConfig.image,
                            AdSize.width,
                            AdSize.height)
                    controller.setSuccessCallback(object : Callback<CAdData<*>?> {
                        override fun back(data: CAdData<*>?) {
                            // Reads the field rather than the captured local, because the destroy
                            // action may already have cleared it.
                            val currentBinding = this@AccelerateOverlay.binding
                            if (currentBinding == null) return
                            if (currentBinding.overlayLayout == null) return

                            // Success shows the ad area and failure hides it.
                            VisibilityHelper.setVisible(currentBinding.overlayLayout)
                        }
                    })
                    controller.setFailCallback(object : Callback<String?> {
                        override fun back(data: String?) {
                            val currentBinding = this@AccelerateOverlay.binding
                            if (currentBinding == null) return
                            if (currentBinding.overlayLayout == null) return

                            VisibilityHelper.setGone(currentBinding.overlayLayout)
                        }
                    })
                    // Stored after loading starts, so the resume and destroy actions can reach the
                    // same controller.
                    controller.loadAd()
                    adController = controller
                } else {
                    binding.firstImage.setImageResource(R.drawable.btn_cancel)
                    binding.firstImage.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (ClickGuard.isFastClick()) return
                            notifyCancel()
                        }
                    })
                }
            }
        })

        overlay.setResumeAction(object : Action {
            override fun run() {
                // Runs only when the ad path created a controller.
                adController?.resumeAd()
            }
        })

        overlay.setDestroyAction(object : Action {
            override fun run() {
                // 停止动画
                RotationAnimator.cancelAll(animator)

                adController?.destroyAd()
                adController = null

                // Only a home fragment owner gets showHomeAd, and only after the overlay is torn
                // down.
                if (fragment is FragmentHome) {
                    fragment.showHomeAd()
                }

                binding = null
            }
        })

        // Throws if the fragment is not attached to an activity, in which case no overlay is kept.
        overlay.showIn(Objects.requireNonNull(fragment.activity))
        this.overlay = overlay
    }

    /**
     * A null callback still leads to dismissal.
     */
    private fun notifySuccess() {
        if (callback != null) {
            callback.back(1)
        }
        dismiss()
    }

    private fun notifyCancel() {
        if (callback != null) {
            callback.back(0)
        }
        dismiss()
    }

    /**
     * 展示领取奖励的视频广告。
     *
     * 广告奖励回调时上报奖励并以 0 回传、关闭浮层；
     * 失败回调时以 1 回传并关闭浮层。
     */
    private fun showRewardDialog() {
        // The overlay stays open while the video plays, and only the reward listener or the fail
        // callback closes it.
        val videoAd = VideoAd.create(fragment,
                "领取奖励",
                0,
                object : ActionListener {
                    override fun onAction() {
                        RewardTracker.track()
                        notifyCancel()
                    }
                },
                AdConfig.video)
        videoAd.setFailCallback(object : Callback<String?> {
            override fun back(data: String?) {
                notifySuccess()
            }
        })
        videoAd.showAd()
    }

    companion object Factory {
        /**
         * 创建并展示加速奖励浮层。
         *
         * @参数 fragment [BaseFragment]：浮层所属的 Fragment。
         * @参数 type Int：加速类型，决定使用的图片资源。
         * @参数 durationSeconds Int：加速时长（秒），展示时换算为分钟。
         * @参数 remainingTimes Int：今日剩余次数。
         * @参数 bubbleType Int：传给构造方法的类型参数。
         * @参数 callback [Callback]<Int>：结果回调，回传 1 或 0。
         * @返回 [AccelerateOverlay]：已创建的浮层实例。
         */
        fun create(fragment: BaseFragment,
                   type: Int,
                   durationSeconds: Int,
                   remainingTimes: Int,
                   bubbleType: Int,
                   callback: Callback<Int>?): AccelerateOverlay {
            return AccelerateOverlay(fragment, type, durationSeconds, remainingTimes, bubbleType, callback)
        }
    }
}
