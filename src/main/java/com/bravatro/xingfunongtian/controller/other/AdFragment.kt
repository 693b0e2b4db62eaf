/*
 * Shows a full-screen draw video ad page and calls back to the caller once the ad has played long
 * enough. newInstance stores the ad data and callback. onInit then finds the views, reads the
 * click-chance flag from VmConf and renders the ad into the container; for the non-template draw
 * type it also fills the text overlay through showDrawAd and registers the click layout. A
 * 15.2-second CountDownTimer drives the skip text, and onDestroyView stops it and runs the
 * callback only if it had finished. The active flag is shared by the download listener, the
 * delayed button update and onDestroyView, and stops later button changes.
 */
package com.bravatro.xingfunongtian.controller.other

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import listener.ActionListener
import com.android.base.controller.BaseFragment
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.remote.model.VmConf
import com.bravatro.xingfunongtian.views.VideoADButton
import page.Page
import util.StringUtils
import app.deeplink.TimerUtil
import util.ViewUtil
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Random

class AdFragment : BaseFragment() {

    private var installNotified = false
    /**
     * Set only by the timer's onFinish; onDestroyView reads it to decide whether the callback
     * runs.
     */
    private var countdownFinished = false
    /**
     * Copied from VmConf in onInit. When false, the click layout is shrunk to 190 dp and the
     * countdown ticks never reveal the skip text.
     */
    private var clickEnabled = false
    private var adData: CAdVideoData<*>? = null
    private var adCallback: ActionListener? = null
    private var adContainer: FrameLayout? = null
    private var clickLayout: RelativeLayout? = null
    private var logoImage: ImageView? = null
    private var coverImage: ImageView? = null
    private var sourceText: TextView? = null
    private var descriptionText: TextView? = null
    private var actionButton: VideoADButton? = null
    private var skipText: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var downloadActive = false
    private var downloadFinished = false
    /**
     * Cleared when the downloaded app finishes or installs, and when the view is destroyed, so the
     * 3-second delayed status change does nothing after that.
     */
    private var active = true

    private fun showDrawAd(feedAd: TTDrawFeedAd?) {
        // Without an ad entity there is nothing to show, so the page closes itself.
        if (feedAd == null) {
            close()
            return
        }

        setDefaultImages()

        clickLayout?.visibility = View.VISIBLE
        // The height is forced to 190 dp only when clicks are not enabled by config; otherwise the
        // layout keeps its size from the layout file.
        if (!clickEnabled) {
            ViewUtil.setHeight(clickLayout, ViewUtil.dpToPx(190))
        }
        // An empty source falls back to a fixed label.
        sourceText?.text = if (StringUtils.isEmpty(feedAd.source)) "精选" else feedAd.source
        descriptionText?.text = feedAd.description
        actionButton?.visibility = View.VISIBLE

        // Type 4 starts at status 1 and gets a download listener below; every other type,
        // including 2 and 3, starts at status 8.
        when (feedAd.interactionType) {
            2, 3 -> {
                actionButton?.setStatus(8)
            }
            4 -> {
                actionButton?.setStatus(1)
            }
            else -> {
                actionButton?.setStatus(8)
            }
        }

        feedAd.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd?) {}

            // A playback error makes the skip text visible and tappable at once, so the user does
            // not have to wait for the countdown.
            override fun onVideoError(errorCode: Int, extraCode: Int) {
                ViewUtil.show(skipText)
                skipText?.isClickable = true
            }

            override fun onVideoAdStartPlay(ad: TTFeedAd?) {}

            override fun onVideoAdPaused(ad: TTFeedAd?) {}

            override fun onVideoAdContinuePlay(ad: TTFeedAd?) {}

            override fun onProgressUpdate(current: Long, duration: Long) {}

            override fun onVideoAdComplete(ad: TTFeedAd?) {}
        })

        if (feedAd.interactionType == 4) {
            feedAd.setDownloadListener(object : TTAppDownloadListener {
                override fun onIdle() {}
                override fun onDownloadActive(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
                    // Keeps the percentage division off a zero or unknown total; for example, 30
                    // of 120 bytes gives 30 * 100 / 120 = 25.
                    if (totalBytes <= 0L) {
                        actionButton?.setProgress(0)
                    } else {
                        actionButton?.setProgress((currentBytes * 100 / totalBytes).toInt())
                    }
                    if (!downloadActive) {
                        downloadActive = true
                    }
                }

                override fun onDownloadPaused(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {}
                override fun onDownloadFailed(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
                    actionButton?.setStatus(3)
                }

                override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
                    // Clearing active here keeps the delayed scheduleButtonStatus from overwriting
                    // status 5.
                    active = false
                    actionButton?.setStatus(5)
                    if (!downloadFinished) {
                        downloadFinished = true
                    }
                }

                override fun onInstalled(fileName: String?, appName: String?) {
                    active = false
                    actionButton?.setStatus(6)
                    if (!installNotified) {
                        installNotified = true
                    }
                }
            })
        }

        scheduleButtonStatus(feedAd)
    }

    private fun setDefaultImages() {
        logoImage?.setImageResource(R.drawable.icon)
        // Picks one of five bundled cover drawables at random, since nextInt(5) yields 0 to 4.
        when (Random().nextInt(5)) {
            0 -> coverImage?.setImageResource(R.drawable.item_itme00)
            1 -> coverImage?.setImageResource(R.drawable.item_itme11)
            2 -> coverImage?.setImageResource(R.drawable.item_itme22)
            3 -> coverImage?.setImageResource(R.drawable.item_tem3)
            4 -> coverImage?.setImageResource(R.drawable.item_tem4)
        }
    }

    // After 3 seconds, switch the action button to its final state unless a download has finished or installed
    private fun scheduleButtonStatus(feedAd: TTDrawFeedAd?) {
        // The posted runnable is never removed, so the active check inside it is what makes it do
        // nothing after a finished download, an install or destroy.
        Handler().postDelayed({
            if (!active) {
                return@postDelayed
            }
            // Type 5 gets status 7, type 4 gets status 3, and all others get status 2; the button
            // animation plays afterwards in every case.
            when (feedAd?.interactionType) {
                4 -> actionButton?.setStatus(3)
                5 -> actionButton?.setStatus(7)
                2, 3 -> actionButton?.setStatus(2)
                else -> actionButton?.setStatus(2)
            }
            actionButton?.playAnimation()
        }, 3000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared first so that a still-pending delayed button update is skipped.
        active = false
        TimerUtil.cancel(countDownTimer)
        // The callback only fires once the countdown has run out
        val callback = adCallback
        if (callback != null && countdownFinished) {
            callback.onAction()
        }
    }

    override fun onInit() {
        adContainer = findView(R.id.FrameLayout)
        clickLayout = findView(R.id.rl_click_layout)
        sourceText = findView(R.id.tv_ad_source)
        logoImage = findView(R.id.iv_ad_logo)
        coverImage = findView(R.id.iv_ad_cover)
        descriptionText = findView(R.id.tv_ad_description)
        actionButton = findView(R.id.video_ad_button)
        clickLayout?.visibility = View.GONE
        skipText = findView(R.id.tv_skip)
        skipText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) { close() }
        })

        // Must be read before the countdown starts, because onTick checks it on every tick.
        clickEnabled = VmConf.rememberedNN().ttDrawAdClickChance

        (adData as? CAdVideoTTDrawTemplate)?.renderDraw(adContainer)
        (adData as? CAdVideoTTDraw)?.apply {
            // For the non-template draw type, the SDK view is rendered first, then the overlay is
            // filled from adEntity, and the click layout is registered as both the container and
            // the only clickable view.
            renderDraw(adContainer)
            showDrawAd(adEntity)
            val clickViews: MutableList<View?> = ArrayList()
            clickViews.add(clickLayout)
            registerClickViews(clickLayout, clickViews)
        }

        // With 15200 ms in total and a 1000 ms interval, the first tick sees about 15 seconds; the
        // integer division rounds down, so 4800 ms left shows 4.
        countDownTimer = object : CountDownTimer(15200L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds: Int = (millisUntilFinished / 1000).toInt()
                // Only in the last five seconds, and only when clicks are enabled, the skip text
                // shows a seconds countdown but stays unclickable.
                if (seconds <= 5 && clickEnabled) {
                    ViewUtil.show(skipText)
                    skipText?.isClickable = false
                    skipText?.text = MessageFormat.format("{0}S 跳过", seconds)
                }
            }

            override fun onFinish() {
                // At the end the skip text becomes tappable, loses its label and takes an image
                // background, and countdownFinished lets onDestroyView fire the callback.
                ViewUtil.show(skipText)
                countdownFinished = true
                skipText?.isClickable = true
                skipText?.text = ""
                skipText?.setBackgroundResource(R.drawable.ip_gt)
            }
        }
        countDownTimer?.start()
    }

    override fun layoutId(): Int = R.layout.act_ad

    /**
     * Always reports the back press as handled.
     */
    override fun onBackPressed(): Boolean = true

    companion object {
        /**
         * Stores the data and callback straight on the new fragment before it is shown; onInit
         * reads adData and onDestroyView reads adCallback.
         */
        fun newInstance(data: CAdVideoData<*>?, callback: ActionListener?): Page? {
            val adFragment = AdFragment()
            adFragment.adData = data
            adFragment.adCallback = callback
            return adFragment
        }
    }
}
