/*
 * Runs the home screen: each time the fragment becomes visible it fetches HomeData, shows the gold
 * totals, ticks the bank gold up once a second, and reveals up to four gold bubbles on their
 * countdowns. Taps go through onClick, which opens other screens, claims a bubble through
 * DoubleRewardOverlay, or claims the bank gold. A bank claim goes straight to receiveMoney or
 * first through a video ad, depending on the review flag and the adLine threshold. The ticker and
 * GoldClaimObserver both change the same HomeData object that homeData holds, so the bank count
 * and the claimed amount stay in step until the next fetch replaces it.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.base.controller.ViewBindingFragment
import com.meltezo.adsdkgroup.model.CAdData
import listener.ActionListener
import config.AdConfig
import adload.AdManager
import appinfo.AdSize
import tracker.RewardTracker
import common.Callback
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.databinding.FragmentHomeBinding
import com.bravatro.xingfunongtian.game.model.BubbleData
import com.bravatro.xingfunongtian.game.model.HomeData
import com.bravatro.xingfunongtian.remote.model.VmConf
import com.bravatro.xingfunongtian.remote.model.VmResultInt
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import util.ClickGuard
import util.FeatureFlags
import image.ImageLoader
import util.ToastUtil
import app.deeplink.AppEvents
import app.deeplink.DeepLinkHandler
import app.deeplink.ShortLinkHelper
import app.remote.api.HomeApi
import app.overlay.DoubleRewardOverlay
import app.ui.AnimationUtil
import app.net.BaseObserver
import app.adimage.AdImageLoader
import app.adimage.VideoAd
import view.VisibilityHelper
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 首页
 */
class FragmentHome : ViewBindingFragment<FragmentHomeBinding>(), View.OnClickListener {

    /**
     * Holds the latest fetched data; the ticker and the claim observer change this same object in
     * place.
     */
    private var homeData: HomeData? = null
    private var homeAdLoader: AdImageLoader? = null
    private var goldAnimator: Animator? = null
    private var pulseAnimator: Animator? = null
    /**
     * Holds the one-second subscription, so a rebind can dispose the old ticker before starting a
     * new one.
     */
    private var countdownTimer: Disposable? = null
    private var bubbleJob: Job? = null

    /** 是否审核模式 */
    private val hideMarketReview: Boolean = VmConf.rememberedNN().marketReview
    /**
     * Like hideMarketReview, this is read once when the fragment is built, so later config changes
     * are not seen here.
     */
    private val showInsertAd: Boolean = VmConf.rememberedNN().showInsertAd

    /**
     * Runs delayFunc on the main thread after the delay; the coroutine belongs to lifecycleScope,
     * so it is dropped if the fragment's lifecycle ends first.
     */
    fun delayLaunch(delayMillisecond: Long, delayFunc: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayMillisecond)
            delayFunc.invoke()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Each bubble's animator is kept in its view tag so cancelBubbleAnimations can find it later;
     * the four bounces start 600 ms apart.
     */
    private fun startBubbleAnimations() {
        val b = binding ?: return
        b.tvBubble1.tag = AnimationUtil.startBounce(b.tvBubble1)
        bubbleJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(600)
            b.tvBubble2.tag = AnimationUtil.startBounce(b.tvBubble2)
            delay(600)
            b.tvBubble3.tag = AnimationUtil.startBounce(b.tvBubble3)
            delay(600)
            b.tvBubble4.tag = AnimationUtil.startBounce(b.tvBubble4)
        }
        pulseAnimator = AnimationUtil.startPulse(b.thirteenthImage)
    }

    /**
     * The stored job is cancelled before the binding check, so pending bubble starts stop even
     * when there is no binding.
     */
    private fun cancelBubbleAnimations() {
        bubbleJob?.cancel()
        val b = binding ?: return
        AnimationUtil.cancelAll(
            b.tvBubble1.tag as? Animator,
            b.tvBubble2.tag as? Animator,
            b.tvBubble3.tag as? Animator,
            b.tvBubble4.tag as? Animator,
            goldAnimator, pulseAnimator
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindHomeData() {
        // Does nothing until loadHomeData has stored a result.
        val d = homeData ?: return
        d.image?.let {
            ImageLoader.with(context!!).load(it).into(binding.avatarImage)
        }
        binding.tvGold.text = d.amount.toString()
        binding.tvCapacity.text = "容量" + d.maxGold + "金币"
        binding.tvBankGold.text = "" + d.curGold
        // 每秒增长 1 金币
        countdownTimer?.let { if (!it.isDisposed) it.dispose() }
        // 金币达到领取阈值时切换图标（仅 hideMarketReview 为 false 时）
        val refreshPulse: () -> Unit = {
            if (!hideMarketReview) {
                // With curGold 50 and adLine 40 the full-bank icon shows; at 39 the normal icon
                // comes back.
                if (d.curGold >= d.adLine) {
                    binding.thirteenthImage.setImageResource(R.mipmap.home_bank_full)
                } else {
                    binding.thirteenthImage.setImageResource(R.mipmap.home_bank)
                }
            }
        }
        // Runs once now so the icon is right before the first tick arrives a second later.
        refreshPulse()
        countdownTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GoldTicker(this, d, refreshPulse))
        // The subscription is also passed to addCallback, besides being kept in countdownTimer for
        // the dispose above.
        addCallback(countdownTimer)
        // 金币气泡
        val showBubble: (TextView, BubbleData) -> Unit = { tvBubble, b ->
            if (b.countdown > 0L) {
                delayLaunch(b.countdown) {
                    if (b.gold > 0) {
                        tvBubble.text = b.gold.toString()
                        VisibilityHelper.setVisible(tvBubble)
                    } else {
                        loadHomeData()
                    }
                }
            } else {
                tvBubble.text = b.gold.toString()
                VisibilityHelper.setVisible(tvBubble)
            }
        }
        d.bubbleData?.let {
            // Expects at least four entries; with fewer, the bubbles before the missing index are
            // still handled and the exception is only printed.
            try {
                showBubble(binding.tvBubble1, it[0])
                showBubble(binding.tvBubble2, it[1])
                showBubble(binding.tvBubble3, it[2])
                showBubble(binding.tvBubble4, it[3])
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    private fun loadHomeData() {
        HomeApi.fetchHomeData().subscribe(object : BaseObserver<HomeData>(callbacks) {
            override fun handleValue(vm: HomeData) {
                homeData = vm
                bindHomeData()
            }
        })
    }

    private fun onGoldClaimClicked() {
        val d = homeData ?: return
        // A claim goes through the video ad only outside review mode and only once curGold has
        // reached adLine; every other case claims at once.
        if (!hideMarketReview and (d.curGold >= d.adLine)) {
            showClaimDialog()
        } else {
            claimBankGold()
        }
    }

    private fun claimBankGold() {
        val d = homeData ?: return
        // Sends the whole current bank amount; the server's result decides how much is actually
        // credited.
        HomeApi.receiveMoney(d.curGold)
            .subscribe(GoldClaimObserver(callbacks, this))
    }

    /** 领取银行金币后反馈对象 */
    class GoldClaimObserver(
        callbacks: CompositeDisposable,
        private val home: FragmentHome
    ) : BaseObserver<VmResultInt>(callbacks) {
        /**
         * With amount 500, curGold 30 and result 30, the total becomes 530 and the bank drops to
         * 0, which the ticker then counts up from. tvBankGold is only updated on the next tick.
         */
        override fun handleValue(vm: VmResultInt) {
            home.startGetGoldAnimations()
            ToastUtil.show("恭喜获得" + vm.result + "金币")
            home.homeData?.let { data ->
                data.amount = data.amount + vm.result
                data.curGold = data.curGold - vm.result
                home.binding.tvGold.text = data.amount.toString()
            }
        }
    }

    /** 弹出领取弹窗，回调后领取银行金币 */
    private fun showClaimDialog() {
        // The bank gold is claimed only when the ad's action fires; the failure callback below
        // does nothing, so a failed ad claims nothing.
        val fullAdCallback = object : ActionListener {
            override fun onAction() {
                RewardTracker.track()
                claimBankGold()
            }
        }
        val videoAd = VideoAd.create(this, "领取金币", 0, fullAdCallback, AdConfig.video)
        videoAd.setFailCallback(NoOpStringCallback)
        videoAd.showAd()
    }

    private object NoOpStringCallback : Callback<String> {
        override fun back(v: String?) {}
    }

    private fun startGetGoldAnimations() {
        val vibrate = {
            val vibrator = FeatureFlags.vibrator(context)
            val pattern = longArrayOf(0, 100, 100, 100)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up the pattern plays once, because the repeat index is -1.
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                // Before API 26 the repeat index is 0, so the pattern loops until the delayed
                // cancel one second later.
                vibrator.vibrate(pattern, 0)
            }
            delayLaunch(1000) {
                vibrator?.cancel()
            }
        }
        // Moves a coin icon by the given offset over one second, then hides it and clears its
        // translation so the next claim starts from the same place.
        val goldFly = { view: View, moveX: Float, moveY: Float ->
            view.animate()
                .translationXBy(moveX).translationYBy(moveY)
                .setDuration(1000)
                .withStartAction { VisibilityHelper.setVisible(view) }
                .withEndAction {
                    VisibilityHelper.setGone(view)
                    view.translationX = 0f
                    view.translationY = 0f
                }.start()
        }
        val b = binding ?: return
        // The offset is the gap between the gold holder and the gold icon, so every flying coin
        // ends up at the holder.
        val moveX = b.goldHolder.x - b.iconGold.x
        val moveY = b.goldHolder.y - b.iconGold.y
        // Five coins start 100 ms apart, so the last one lands about 1.4 s after the first.
        lifecycleScope.launch(Dispatchers.Main) {
            goldFly(b.iconGoldAnimate1, moveX, moveY)
            delay(100)
            goldFly(b.iconGoldAnimate2, moveX, moveY)
            delay(100)
            goldFly(b.iconGoldAnimate3, moveX, moveY)
            delay(100)
            goldFly(b.iconGoldAnimate4, moveX, moveY)
            delay(100)
            goldFly(b.iconGoldAnimate5, moveX, moveY)
        }
        vibrate.invoke()
        // The jump animator is created once and restarted on later claims.
        goldAnimator?.start() ?: run { goldAnimator = AnimationUtil.startJump(b.eleventhImage) }
    }

    private fun bindClickListeners() {
        // All of these taps go to onClick below, which sends each one on by view id.
        binding.apply {
            avatarImage.setOnClickListener(this@FragmentHome)
            ivWithdraw.setOnClickListener(this@FragmentHome)
            ivRank.setOnClickListener(this@FragmentHome)
            ivPunch.setOnClickListener(this@FragmentHome)
            ivInviteWithdraw.setOnClickListener(this@FragmentHome)
            tvBubble1.setOnClickListener(this@FragmentHome)
            tvBubble2.setOnClickListener(this@FragmentHome)
            tvBubble3.setOnClickListener(this@FragmentHome)
            tvBubble4.setOnClickListener(this@FragmentHome)
            thirteenthImage.setOnClickListener(this@FragmentHome)
            eleventhImage.setOnClickListener(this@FragmentHome)
            eighteenthImage.setOnClickListener(this@FragmentHome)
            ivLucky.setOnClickListener(this@FragmentHome)
            ivGame.setOnClickListener(this@FragmentHome)
        }
    }

    /**
     * Used only in review mode, from onInit, to make the entry icons and their labels invisible.
     */
    private fun playIconHints() {
        val b = binding ?: return
        VisibilityHelper.setInvisible(b.ivWithdraw)
        VisibilityHelper.setInvisible(b.labelWithdraw)
        VisibilityHelper.setInvisible(b.ivRank)
        VisibilityHelper.setInvisible(b.labelRank)
        VisibilityHelper.setInvisible(b.ivPunch)
        VisibilityHelper.setInvisible(b.labelPunch)
        VisibilityHelper.setInvisible(b.tvPunch)
        VisibilityHelper.setInvisible(b.ivInviteWithdraw)
        VisibilityHelper.setInvisible(b.ivLucky)
        VisibilityHelper.setInvisible(b.ivGame)
    }

    private fun claimBubble(index: Int) {
        try {
            val d = homeData ?: return
            val bd = d.bubbleData ?: return
            // Any reply from the overlay fetches the data again; a reply of 0 also hides the
            // tapped bubble first.
            DoubleRewardOverlay.create(this, bd[index].id, 0, bd[index].gold) { integer ->
                if (integer == 0) {
                    when (index) {
                        0 -> VisibilityHelper.setInvisible(binding.tvBubble1)
                        1 -> VisibilityHelper.setInvisible(binding.tvBubble2)
                        2 -> VisibilityHelper.setInvisible(binding.tvBubble3)
                        3 -> VisibilityHelper.setInvisible(binding.tvBubble4)
                    }
                }
                loadHomeData()
            }
        } catch (e: IndexOutOfBoundsException) {
            CrashReport.postCatchedException(e)
        }
    }

    override fun onClick(v: View?) {
        // Quick repeat taps are dropped before any view id is checked.
        if (ClickGuard.isFastClick()) return
        when (v?.id) {
            R.id.avatar_image -> openFragment(HomeProfile.create())
            R.id.iv_withdraw -> openFragment(BrowserNoActionBar.FACTORY.create(ShortLinkHelper.buildShortShareUrl("mall.html")))
            R.id.iv_invite_withdraw -> openFragment(FragmentInviteMoney.newInstance())
            R.id.iv_punch -> openFragment(BrowserNoActionBar.FACTORY.create(ShortLinkHelper.buildShortShareUrl("punchCard.html")))
            R.id.iv_rank -> openFragment(FragmentRank())
            R.id.eighteenth_image -> openWithAnim(FragmentTask(), 2130771984, 2130771983)
            R.id.tv_bubble_1 -> claimBubble(0)
            R.id.tv_bubble_2 -> claimBubble(1)
            R.id.tv_bubble_3 -> claimBubble(2)
            R.id.tv_bubble_4 -> claimBubble(3)
            // The bank icon and the gold icon both start the same claim flow.
            R.id.thirteenth_image, R.id.eleventh_image -> onGoldClaimClicked()
            // The lucky wheel, as the ne://go-lucky link opens it; the game icon turns to the game tab.
            binding.ivLucky.id -> DeepLinkHandler.openLuckyWheel(this)
            binding.ivGame.id -> AppEvents.postEvent("openHome")
        }
    }

    /**
     * Always returns true, so the back press is consumed; on MainActivity the host is asked to
     * finish through tryFinish.
     */
    override fun onBackPressed(): Boolean {
        if (hostActivity is MainActivity) {
            (hostActivity as MainActivity?)?.tryFinish()
        }
        return true
    }

    /**
     * The review check runs before the listeners and animations are set up.
     */
    override fun onInit() {
        if (hideMarketReview) {
            playIconHints()
        }
        bindClickListeners()
        startBubbleAnimations()
    }

    /**
     * Tells AdManager that an ad was shown once the feed ad loads.
     */
    private object AdShownCallback : Callback<CAdData<*>> {
        override fun back(data: CAdData<*>?) {
            AdManager.markShown()
        }
    }

    private object AdDismissCallback : Callback<String> {
        override fun back(v: String?) {
            // 无需额外处理
        }
    }

    /**
     * Shows a feed ad in contentLayout only outside review mode and only when inserted ads are
     * enabled; if the ad is not ready yet, it is only preloaded. The loader is kept so
     * onDestroyView can destroy it.
     */
    fun showHomeAd() {
        if (hideMarketReview) return
        if (!showInsertAd) return
        if (AdManager.isReady()) {
            val loader = AdImageLoader.create(this, "主页", 0, binding!!.contentLayout, AdConfig.feed, AdSize.width, AdSize.height)
            loader.setSuccessCallback(AdShownCallback)
            loader.setFailCallback(AdDismissCallback)
            loader.loadAd()
            homeAdLoader = loader
        } else {
            // 广告尚未就绪时预加载
            AdManager.preload()
        }
    }

    /**
     * Fetches again each time the fragment becomes visible, and each bind restarts the ticker.
     */
    override fun onVisible() {
        super.onVisible()
        loadHomeData()
    }

    /**
     * Animations and the vibrator are stopped before the superclass call; the ad is destroyed and
     * released after it.
     */
    override fun onDestroyView() {
        cancelBubbleAnimations()
        // A looping vibration whose delayed cancel would be dropped with the scope stops here.
        FeatureFlags.vibrator(context).cancel()
        super.onDestroyView()
        homeAdLoader?.destroyAd()
        homeAdLoader = null
    }

    /** 每 1s 解锁一个金币 */
    class GoldTicker(
        private val home: FragmentHome,
        private val data: HomeData,
        private val refresh: () -> Unit
    ) : Consumer<Long> {
        /**
         * Each tick adds one coin until curGold reaches maxGold. From 98 with a maximum of 100,
         * two ticks reach 100, and later ticks change nothing while the interval keeps running.
         */
        override fun accept(t: Long?) {
            if (data.curGold < data.maxGold) {
                data.curGold = data.curGold + 1
                home.binding.tvBankGold.text = "" + data.curGold
                refresh.invoke()
            }
        }
    }
}
