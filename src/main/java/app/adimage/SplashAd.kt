/*
 * Wraps one splash-ad request: create copies the activity, page, position, container, request id
 * and splash listener into a new instance, the optional setters attach success and failure
 * callbacks, and loadSplash passes those fields to SdkAdLoader. When an ad arrives, its data is
 * kept in splashData and handed to successCallback, a listener is attached that forwards click and
 * finish events to splashListener, and the ad is rendered into container. A failed load only
 * reaches failCallback.
 */
package app.adimage

import adcallback.SplashCallback
import listener.AdLoadListener
import adlistener.SplashAdListener
import android.app.Activity
import android.view.ViewGroup
import common.Callback
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData

/**
 * @Desc 开机广告
 **/
class SplashAd {

    var activity: Activity? = null
    var adPage: String? = null
    var position = 0

    var requestPosId: Int = 0
    var container: ViewGroup? = null
    var splashListener: SplashCallback? = null

    var successCallback: Callback<CAdSplashData<*>>? = null
    var failCallback: Callback<String>? = null

    /**
     * Null until the first successful load, and a later failure does not clear it.
     */
    var splashData: CAdSplashData<*>? = null

    /**
     * Returns this as soon as the request is handed to SdkAdLoader, so results arrive only through
     * the listener below, never through the return value.
     */
    fun loadSplash(): SplashAd {

        SdkAdLoader.loadSplash(
            activity,
            requestPosId,
            false,
            adPage,
            position,
            object : AdLoadListener<CAdSplashData<*>> {

                override fun onAdLoad(adData: CAdSplashData<*>) {
                    splashData = adData
                    // The caller receives the data before the event listener is attached and
                    // before rendering starts.
                    successCallback?.back(adData)
                    // Attached before renderSplash so that events raised while rendering still
                    // reach splashListener.
                    adData.setSplashAdListener(object : SplashAdListener {

                        override fun onAdShow() {
                        }

                        override fun onAdClicked() {
                            splashListener?.onClick()
                        }

                        // Time-over, skip and error all map to the same onFinish, so the caller
                        // cannot tell them apart.
                        override fun onAdTimeOver() {
                            splashListener?.onFinish()
                        }

                        override fun onAdSkip() {
                            splashListener?.onFinish()
                        }

                        override fun onError(msg: String?) {
                            splashListener?.onFinish()
                        }
                    })
                    adData.renderSplash(activity, container)
                }

                override fun onAdFail(msg: String?) {
                    failCallback?.back(msg)
                }
            })
        return this
    }

    fun setSuccessCallback(successCallback: Callback<CAdSplashData<*>>?): SplashAd {
        this.successCallback = successCallback
        return this
    }

    fun setFailCallback(failCallback: Callback<String>?): SplashAd {
        this.failCallback = failCallback
        return this
    }

    companion object {
        /**
         * Only fills fields, and nothing is requested until loadSplash is called.
         */
        fun create(
            activity: Activity,
            adPage: String?,
            position: Int,
            container: ViewGroup?,
            requestPosId: Int,
            splashListener: SplashCallback?
        ): SplashAd {
            val splashAd = SplashAd()
            splashAd.activity = activity
            splashAd.adPage = adPage
            splashAd.position = position
            splashAd.container = container
            splashAd.requestPosId = requestPosId
            splashAd.splashListener = splashListener
            return splashAd
        }
    }
}
