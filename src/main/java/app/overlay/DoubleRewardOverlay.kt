/*
 * Shows a reward-doubling overlay over the fragment's activity as soon as the object is built: the
 * constructor runs showOverlay, which creates a ViewBindingOverlay that cannot be closed with the
 * back button, and inflate supplies the binding that onViewCreated then fills. Users who get ads
 * see a banner, a three-second countdown and a double button that plays a video. That video's
 * reward path asks the server to double the gold, opens a RewardOverlay and closes this one. Skips
 * are counted in Pref under doubleAdSkip, so the count carries over from one overlay to the next.
 * The caller learns the outcome through callback, and the destroy action releases the animator,
 * timer and banner and clears binding.
 */
package app.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.CountDownTimer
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
import com.android.base.helper.Pref
import app.remote.api.HomeApi
import config.AdConfig
import util.ClickGuard
import tracker.RewardTracker
import appinfo.AdSize
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import app.net.BaseObserver
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayRewardDoubleBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import com.bravatro.xingfunongtian.game.model.BubbleReward
import com.bravatro.xingfunongtian.remote.model.VmConf
import ui.RotationAnimator
import util.ViewUtil
import view.VisibilityHelper
import java.util.Objects

/**
 * 翻倍奖励
 */
class DoubleRewardOverlay(private val fragment: BaseFragment, private val index: Int, private val type: Int, private val count: Int, private val callback: Callback<Int>?) : ViewBinder<OverlayRewardDoubleBinding> {

    /**
     * Set only after showIn returns; dismissOverlay clears it, so a second dismiss finds null and
     * does nothing.
     */
    private var overlay: ViewBindingOverlay<*>? = null
    /**
     * Filled by inflate and nulled by the destroy action, so ad callbacks that arrive after
     * destruction read null and change no views.
     */
    private var binding: OverlayRewardDoubleBinding? = null
    /**
     * Created only in the unrestricted layout, so for restricted users the resume and destroy
     * actions skip it through their safe calls.
     */
    private var adController: AdImageLoader? = null
    private var animator: Animator? = null
    private var timer: CountDownTimer? = null
    private val adPos = ""
    /**
     * Number of plain skips allowed before a skip turns into a video; read once when the overlay
     * is constructed.
     */
    private val skipNeed = VmConf.rememberedNN().adSkipTimes
    /**
     * Persisted skip counter, read at construction and written back by handleSkip on every skip.
     */
    private var skipCount = Pref.getInt("doubleAdSkip", 0)

    init {
        // Construction alone shows the overlay; showOverlay returns without showing anything if
        // ActivityGuard rejects the fragment.
        showOverlay()
    }

    private fun dismissOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): OverlayRewardDoubleBinding? {
        binding = OverlayRewardDoubleBinding.inflate(inflater, container, false)
        return binding
    }

    private fun requestBubbleReward() {
        // Only type 0 sends the bubble claim for index, and the returned BubbleReward is
        // discarded.
        if (type != 0) return
        HomeApi.claimBubbleReward(index)
            .subscribe(object : BaseObserver<BubbleReward>(fragment.callbackList) {
                override fun handleValue(data: BubbleReward) = Unit
            })
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showOverlay() {
        if (!ActivityGuard.isValid(fragment)) return
        // Back presses are ignored, so every exit goes through a button or a reward path that
        // calls dismissOverlay.
        val overlay = ViewBindingOverlay.create(this).setDismissOnBackPress(false)
        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
                override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                    // The claim request goes out when the view is created, before any button is
                    // wired.
                    requestBubbleReward()
                    binding?.let { viewBinding ->
                        viewBinding.tvReward.text = "x$count"
                        viewBinding.imageFour.setImageResource(R.mipmap.img_thanks_egg)
                        // The animator is kept so the destroy action can cancel it.
                        animator = RotationAnimator.startRotation(viewBinding.imageOne)

                        // There are two layouts. For a user who gets ads (AdGuard.isRestricted() reads
                        // the restriction), a banner, a countdown and the skip path are set up. A
                        // restricted user's ivDouble becomes a give-up button and no ad or timer
                        // is created.
                        if (!AdGuard.isRestricted()) {
                            viewBinding.imageTwo.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Each listener first asks ClickGuard.isBlocked and drops the
                                    // tap when it returns true, which filters rapid repeated taps.
                                    if (ClickGuard.isBlocked()) return
                                    handleSkip()
                                }
                            })

                            viewBinding.tvTimer.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (ClickGuard.isBlocked()) return
                                    handleSkip()
                                }
                            })
                            // The give-up text takes taps only once the countdown has ended.
                            viewBinding.tvTimer.isClickable = false

                            viewBinding.ivDouble.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (ClickGuard.isBlocked()) return
                                    showRewardDialog()
                                }
                            })

                            // The banner's result decides the container's visibility: success
                            // shows binding.layout and failure hides it.
                            adController =
                                AdImageLoader.create(
                                    fragment,
                                    adPos,
                                    0,
                                    viewBinding.adContainer.adLayout,
                                    AdConfig.image,
                                    AdSize.width,
                                    AdSize.height
                                )
                            adController?.setSuccessCallback(object : Callback<CAdData<*>?> {
                                override fun back(data: CAdData<*>?) {
                                    // binding is read again here instead of being captured, so a
                                    // result after destruction does nothing.
                                    binding?.layout?.let { VisibilityHelper.setVisible(it) }
                                }
                            })
                            adController?.setFailCallback(object : Callback<String?> {
                                override fun back(data: String?) {
                                    binding?.layout?.let { VisibilityHelper.setGone(it) }
                                }
                            })
                            adController?.loadAd()
                            // Counting 3100 ms in 1000 ms steps, the first tick shows 3100/1000 =
                            // 3, then 2 and 1; after about 3.1 s onFinish swaps in the give-up
                            // text and lets it take taps.
                            timer = object : CountDownTimer(3100, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    viewBinding.tvTimer.text = (millisUntilFinished / 1000).toString()
                                }

                                override fun onFinish() {
                                    viewBinding.tvTimer.setText("放弃翻倍")
                                    viewBinding.tvTimer.setClickable(true)
                                }
                            }.start()
                        } else {
                            // In the restricted layout the give-up image is shifted down 15 dp and
                            // the timer is hidden; imageTwo and ivDouble share one listener that
                            // reports 0 and closes.
                            viewBinding.ivDouble.setImageResource(R.mipmap.btn_exchange_give_up)
                            viewBinding.ivDouble.setTranslationY(ViewUtil.dp(15f))
                            VisibilityHelper.setGone(viewBinding.tvTimer)
                            val closeListener = View.OnClickListener { v ->
                                if (ClickGuard.isBlocked()) return@OnClickListener
                                this@DoubleRewardOverlay.callback?.back(0)
                                dismissOverlay()
                            }
                            viewBinding.imageTwo.setOnClickListener(closeListener)
                            viewBinding.ivDouble.setOnClickListener(closeListener)
                        }
                    }
                }
            })
        // Resuming the overlay resumes the banner, if one exists.
        overlay.setResumeAction(object : Action {
                override fun run() {
                    adController?.resumeAd()
                }
            })
        overlay.setDestroyAction(object : Action {
                override fun run() {
                    // Teardown stops the spin, the countdown and the banner, nulls adController
                    // and clears binding last, so late callbacks see null.
                    RotationAnimator.cancelAll(animator)
                    timer?.cancel()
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

    private fun requestDoubleReward() {
        // handleValue receives the doubled amount as data and passes it to a type 1 RewardOverlay.
        HomeApi.doubleGoldReward()
            .subscribe(object : BaseObserver<Int>(fragment.callbackList) {
                // Runs only when the server call succeeds, so a failed request leaves this overlay
                // and its buttons in place.
                override fun handleValue(data: Int) {
                    // Runs only on server success, so a failed request leaves the overlay and its
                    // buttons in place.
                    RewardOverlay.create(
                        fragment,
                        1,
                        data,
                        IGNORE_REWARD_CALLBACK
                    )
                    callback?.back(0)
                    dismissOverlay()
                }
            })
    }

    /**
     * A no-op callback for the follow-up RewardOverlay, whose result is not needed here.
     */
    private object IGNORE_REWARD_CALLBACK : Callback<Int> {
        override fun back(data: Int?) = Unit
    }

    private fun showRewardDialog() {
        // When the video grants its reward, onAction records it with RewardTracker and then
        // requests the doubling; if the video fails to show, the caller gets 1 and the overlay
        // closes.
        VideoAd.create(
            fragment,
            "翻倍奖励",
            0,
            object : ActionListener {
                override fun onAction() {
                    RewardTracker.track()
                    requestDoubleReward()
                }
            },
            AdConfig.video
        ).apply {
            setFailCallback(object : Callback<String?> {
                override fun back(data: String?) {
                    callback?.back(1)
                    dismissOverlay()
                }
            })
            showAd()
        }
    }

    // 跳过次数达到配置值时改为播放视频，否则直接关闭
    private fun handleSkip() {
        // Example with skipNeed 2: the first two skips raise the counter to 1 and then 2, each
        // reporting 0 and closing; the third finds 2 >= 2, resets to 0 and plays the video. With
        // skipNeed 0, every skip plays the video.
        if (skipCount >= skipNeed) {
            skipCount = 0
            Pref.edit()
                .putInt("doubleAdSkip", skipCount)
                .apply()
            showRewardDialog()
        } else {
            skipCount += 1
            Pref.edit()
                .putInt("doubleAdSkip", skipCount)
                .apply()
            callback?.back(0)
            dismissOverlay()
        }
    }

    companion object Factory {
        /**
         * Returns a new instance, which has already shown itself through its constructor.
         */
        fun create(fragment: BaseFragment, index: Int, type: Int, count: Int, callback: Callback<Int>?): DoubleRewardOverlay = DoubleRewardOverlay(fragment, index, type, count, callback)
    }
}
