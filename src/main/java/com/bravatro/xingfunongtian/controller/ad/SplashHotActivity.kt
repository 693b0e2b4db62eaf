/*
 * Shows a splash ad over the running app and closes when the ad finishes, fails to load, or a
 * timeout runs out first. onInit loads the ad into splashAdContainer and starts a countdown from
 * VmConf's splashAdTimeOut. A successful load cancels the countdown, so from then on the ad
 * decides when the screen closes. The ad callbacks and the timer all exit through finishIfAlive,
 * and onDestroy cancels any timer still running.
 */
package com.bravatro.xingfunongtian.controller.ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.FrameLayout
import app.adimage.SplashAd
import app.adsdk.AdSdkManager
import analytics.EventTracker
import com.android.base.controller.BaseActivity
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.remote.model.VmConf
import config.AdConfig
import common.Callback
import adcallback.SplashCallback

class SplashHotActivity : BaseActivity() {

    /**
     * Non-null only while a countdown runs. It is cleared on cancel and on finish so that
     * startTimer may create a fresh one.
     */
    private var timer: SplashCountDownTimer? = null

    companion object {
        @JvmStatic
        fun start(activity: Activity?) {
            activity ?: return
            val intent = Intent(activity, SplashHotActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_splash_hot
    }

    override fun viewId(): Int {
        return R.id.splashContainer
    }

    fun getPageTag() = "hotSplash"

    private var splashContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }

    override fun onInit() {
        super.onInit()
        splashContainer = findView(R.id.splashAdContainer)

        /*-加载开屏广告-*/
        loadSplashAd()

        /*-开启倒计时-*/
        startTimer()

        /*-事件统计-*/
        EventTracker.track(getPageTag())
    }

    private fun cancelTimer() {
        timer?.also {
            it.cancel()
            timer = null
        }
    }

    /**
     * Both ad callbacks and the timer end up here, so finish is skipped once the activity is
     * destroyed.
     */
    private fun finishIfAlive() {
        if (!isDestroyed) {
            finish()
        }
    }

    private fun startTimer() {
        try {
            if (timer == null) {
                // splashAdTimeOut is used as milliseconds with 1000 ms ticks, so a value of 3000
                // closes the screen after three seconds unless an ad loads first. If reading the
                // config throws, no timer exists and only the ad callbacks can close the screen.
                timer = SplashCountDownTimer(VmConf.rememberedNN().splashAdTimeOut.toLong(), 1000).apply {
                    start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadSplashAd() {
        AdSdkManager.initSdkIfNeeded()

        SplashAd.create(this,
            getPageTag(),
            0,
            splashContainer,
            AdConfig.splash,
            object : SplashCallback {
                override fun onFinish() {
                    finishIfAlive()
                }
            }).apply {
            setSuccessCallback(object : Callback<CAdSplashData<*>> {
                override fun back(data: CAdSplashData<*>?) {
                    cancelTimer()
                    EventTracker.track("开屏广告")
                }
            })
            setFailCallback(object : Callback<String> {
                override fun back(data: String?) {
                    finishIfAlive()
                }
            })
        }.loadSplash()
    }

    inner class SplashCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            finishIfAlive()
            timer = null
        }
    }
}
