/*
 * Requests and shows a rewarded video for a fragment, with a throttle shared by all instances
 * through the companion's lastAdShowTime. showAd checks AdGuard and the throttle window, shows a
 * toast, then calls loadVideo, which builds a request config and loads through SdkAdLoader. A
 * loaded ad is first posted to successCallback via CacheTask. Then, depending on renderType, it is
 * either shown in the host activity with a reward listener or opened in an AdFragment. Both paths
 * grant the reward by calling rewardListener and recording the time, which starts the next
 * throttle window. Load failures are posted to failCallback.
 */
package app.adimage

import listener.ActionListener
import listener.AdLoadListener
import adlistener.RewardAdListener
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.deeplink.AdGuard
import app.net.BaseObserver
import api.TrackApi
import appinfo.AppInfoHolder
import appinfo.PkgModifyManager
import common.Action
import common.Callback
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.AdEntity
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.bravatro.xingfunongtian.controller.other.AdFragment
import com.bravatro.xingfunongtian.remote.model.VmResultString
import util.CacheTask
import util.ToastUtil

/**
 * @Desc  激励视频广告
 **/
class VideoAd {

    var fragment: BaseFragment? = null
    var adPage: String? = null
    var position = 0
    var toastMessage: String? = null
    var rewardListener: ActionListener? = null
    /**
     * Runs only when showAd rejects a call inside the throttle window.
     */
    var throttleListener: Action? = null

    /**
     * 请求的广告位ID
     */
    var requestPosId = 0

    var successCallback: Callback<CAdVideoData<*>>? = null
    var failCallback: Callback<String>? = null

    /**
     * 请求激励视频 （弹出 加载 播放窗口）
     */
    fun showAd(): VideoAd? {
        // Returns this with no toast and no load, so a blocked call looks the same to the caller
        // as a started one.
        if (AdGuard.isBlocked()) return this
        //  防刷处理
        val currentTimeMillis = System.currentTimeMillis()
        val diff = currentTimeMillis - lastAdShowTime
        // A zero lastAdShowTime means no reward has been recorded in this process, so the first
        // call is never throttled. With diff = 1500, integer division gives 1 and the toast says 2
        // seconds. At exactly diff = 3000 the call is still rejected and the toast says 0.
        if (lastAdShowTime != 0L && diff <= 3 * 1000) {
            ToastUtil.show("不能频繁观看视频，请于${(3 - (diff / 1000))}秒后重试")
            throttleListener?.run()
            return this
        } else {
            // The configured message is shown before loading, whatever the load outcome turns out
            // to be.
            ToastUtil.show(toastMessage)
        }
        return loadVideo(null)
    }

    fun loadVideo(container: ViewGroup?): VideoAd? {
        // Without a fragment nothing is requested and null is returned, which showAd also passes
        // back.
        val currentFragment = fragment ?: return null

        val config: BaseAdRequestConfig = BaseAdRequestConfig.Builder()
            .setRequestPosId(requestPosId)
            .setGoldPostion(false)
            .setAdPage(adPage)
            .setPosition(position)
            .build()


        // 请求激励视频
        SdkAdLoader.loadVideo(currentFragment.hostActivity, config, object :
            AdLoadListener<CAdVideoData<*>> {

            override fun onAdLoad(adData: CAdVideoData<*>) {
                // The callback is posted through CacheTask instead of being called inline, and the
                // null check avoids posting an empty task.
                if (successCallback != null) CacheTask.post(Runnable { successCallback?.back(adData) })
                Log.e("AdVideo", "===== adType" + adData.adType)
                // Only renderType 1 and 2 display anything, so any other value reaches
                // successCallback only.
                if (adData.renderType == 1) {
                    adData.showAd(fragment?.hostActivity)

                    adData.setRewardAdListener(object : RewardAdListener {
                        override fun onAdShow() {
                            Log.e("AdVideo", "==onAdShow")
                        }

                        override fun onSkipped() {
                            Log.e("AdVideo", "==onSkipped")
                        }

                        override fun onExtraReward() {
                            Log.e("AdVideo", "==onExtraReward")
                        }

                        override fun onAdClick(view: View?) {
                            Log.e("AdVideo", "==onAdClick")
                        }

                        // The reward is granted on close, not on onVideoComplete. The show time is
                        // recorded only when a rewardListener exists, so without one no throttle
                        // window starts.
                        override fun onAdClose() {
                            Log.e("AdVideo", "==onAdClose")
                            if (rewardListener != null) {
                                rewardListener?.onAction()
                                recordShowTime(System.currentTimeMillis())
                            }
                        }

                        override fun onVideoComplete() {
                            Log.e("AdVideo", "==onVideoComplete")

                        }

                        override fun onDownloadStart() {
                            Log.e("AdVideo", "==onDownloadStart")
                            // The cast throws if an ad of this type carries an entity that is not
                            // AdEntity.AdExt.
                            if (adData.adType == 1055) {
                                reportDownload(adData.adEntity as AdEntity.AdExt)
                            }
                        }

                        override fun onDownloading(progress: Long, total: Long) {
                            Log.e("AdVideo", "==onDownLoading")
                        }

                        override fun onDownloadFinished() {
                            Log.e("AdVideo", "==onDownloadFinished")
                        }

                        override fun onInstalled() {
                            Log.e("AdVideo", "==onInstalled")
                        }
                    })
                } else if (adData.renderType == 2) {
                    fragment?.openFragment(
                        AdFragment.newInstance(adData, object : ActionListener {
                            // Same reward path as onAdClose, fired by the fragment's action
                            // instead of the SDK listener.
                            override fun onAction() {
                                if (rewardListener != null) {
                                    rewardListener?.onAction()
                                    recordShowTime(System.currentTimeMillis())
                                }
                            }
                        })
                    )
                }
            }

            override fun onAdFail(msg: String?) {
                Log.e("AdVideo", "==onAdFail")
                // Posted through CacheTask like the success callback.
                if (null != failCallback) CacheTask.post(Runnable { failCallback?.back(msg) })
            }
        })
        return this
    }

    fun setFailCallback(failCallback: Callback<String>?): VideoAd {
        this.failCallback = failCallback
        return this
    }

    // 渠道包上报下载点击
    fun reportDownload(ext: AdEntity.AdExt) {
        // Reports with the fixed tag "INNER_VIDEO", the app name from the current package strategy
        // and the ad's package name. handleValue ignores the result.
        TrackApi.clickChannel(
            "INNER_VIDEO",
            PkgModifyManager.strategy().appEngName(),
            ext.appPkgName
        ).subscribe(object : BaseObserver<VmResultString?>(fragment?.callbackList) {
            override fun handleValue(data: VmResultString?) {}
        })
    }

    companion object {

        /**
         * Companion state, so every VideoAd shares one throttle clock. It stays 0 until the first
         * reward is recorded.
         */
        var lastAdShowTime: Long = 0

        fun recordShowTime(time: Long) {
            lastAdShowTime = time
        }

        fun create(
            fragment: BaseFragment,
            adPage: String?,
            position: Int,
            rewardListener: ActionListener?,
            requestPosId: Int
        ): VideoAd {
            // Same as createWithMessage, but with the default reward toast text.
            return createWithMessage(
                fragment,
                adPage,
                "观看完视频可获得奖励…",
                position,
                rewardListener,
                requestPosId
            )
        }

        /**
         * Only fills fields, and no request is made until showAd or loadVideo is called.
         */
        fun createWithMessage(
            fragment: BaseFragment, adPage: String?, toastMessage: String?,
            position: Int, rewardListener: ActionListener?, requestPosId: Int
        ): VideoAd {
            val ad = VideoAd()
            ad.fragment = fragment
            ad.adPage = adPage
            ad.position = position
            ad.rewardListener = rewardListener
            ad.toastMessage = toastMessage
            ad.requestPosId = requestPosId
            return ad
        }
    }
}
