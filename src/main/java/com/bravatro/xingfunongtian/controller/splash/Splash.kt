/*
 * Startup screen that either shows a splash ad or skips it, then opens the login screen or the
 * home screen and closes itself. needLogin must be set through create before onInit runs, because
 * onInit reads it together with AdGuard to decide whether to skip the ad. On the ad path, both the
 * finish and the fail callbacks lead into goNext. The lock in goNext makes routing and close run
 * one caller at a time. A separate success callback only records an analytics event.
 */
package com.bravatro.xingfunongtian.controller.splash

import android.widget.FrameLayout
import app.adimage.SplashAd
import app.deeplink.AdGuard
import analytics.EventTracker
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.base.HomeBase
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.controller.homes.Home
import config.AdConfig
import app.common.ActivityGuard
import common.Callback
import util.StringUtils
import adcallback.SplashCallback

class Splash : HomeBase() {

    /**
     * Monitor held by every goNext call.
     */
    private val lock = Any()

    private lateinit var adContainer: FrameLayout
    /**
     * Set only by create. When true, the ad is skipped and login opens on every path.
     */
    private var needLogin = false


    override fun layoutId(): Int = R.layout.frag_splash

    override fun onInit() {
        super.onInit()

        adContainer = findView(R.id.ad_layout)

        if (needLogin || AdGuard.shouldSkip()) {
            goNext(true)
        } else {
            showSplashAd()
        }

        EventTracker.track("启动图")
    }

    /**
     * direct is true only on the skip path from onInit, which bypasses the activity-state check.
     * Ad callbacks pass false, so they return without navigating once ActivityGuard reports this
     * screen inactive.
     */
    private fun goNext(direct: Boolean) {
        synchronized(lock) {
            if (!direct && ActivityGuard.isInactive(this)) {
                return
            }

            if (needLogin) {
                openFragment(Login.newInstance(false, needLogin))
            } else {
                val user = App.getCurrentUser()
                // Even without needLogin, an empty user id or App.isAnonymous() routes to login.
                if (StringUtils.isEmpty(user?.userId) || App.isAnonymous()) {
                    openFragment(Login.newInstance(false, needLogin))
                } else {
                    openFragment(Home())
                }
            }


            // Runs after whichever screen was opened, on every path that passed the inactive
            // check.
            close()
        }
    }


    private fun showSplashAd() {
        // hostActivity is force-unwrapped, so this must run while the fragment is attached.
        val splashAd = SplashAd.create(hostActivity!!, "Splash", 0, adContainer, AdConfig.splash, object : SplashCallback {
            override fun onFinish() {
                goNext(false)
            }
        })
        splashAd.setFailCallback {
            goNext(false)
        }
        // The success callback only tracks an event; navigation waits for onFinish or the fail
        // callback.
        splashAd.setSuccessCallback(SplashAdCallback)
        splashAd.loadSplash()
    }

    object SplashAdCallback : Callback<CAdSplashData<*>> {
        override fun back(data: CAdSplashData<*>?) {
            EventTracker.track("开屏广告")
        }
    }

    companion object {


        fun create(needLogin: Boolean): Splash {
            val splash = Splash()
            splash.needLogin = needLogin
            return splash
        }
    }
}
