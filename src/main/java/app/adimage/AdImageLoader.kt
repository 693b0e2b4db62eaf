/*
 * Loads one SDK ad for a fragment and draws it into a given container. create stores the placement
 * settings, the setters attach success and failure callbacks, and loadAd builds the request and
 * handles the result in an anonymous listener. On success the ad is kept in adData and the success
 * callback is posted through CacheTask. showAd then picks a template binder from AdSdkManager or
 * full-screen rendering, and wires the click, event, download and dislike listeners. resumeAd and
 * destroyAd act only on the stored ad, so they do nothing until a load has succeeded.
 */
package app.adimage

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.adsdk.AdSdkManager
import app.deeplink.AdGuard
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.remote.model.VmConf
import common.Action
import common.Callback
import config.AdConfig
import layout.AdLayoutHelper
import listener.AdEventListener
import listener.AdLoadListener
import listener.DislikeListener
import listener.DownloadListener2
import util.CacheTask
import util.ViewUtil

class AdImageLoader {
    private var successCallback: Callback<CAdData<*>>? = null // 广告加载成功
    private var failCallback: Callback<String>? = null        // 广告加载失败
    private var adData: CAdData<*>? = null
    private var dislikeListener: DislikeListener? = null

    private var fragment: BaseFragment? = null
    private var adPage: String? = null
    private var container: ViewGroup? = null
    /**
     * posId selects the ad slot and is also compared with AdConfig.feed in renderAdView to choose
     * the spacing rules.
     */
    private var posId = 0
    private var position = 0
    private var adWidth = 0
    private var adHeight = 0

    companion object {

        fun create(fragment: BaseFragment,
                   adPage: String?,
                   position: Int,
                   container: ViewGroup?,
                   posId: Int,
                   adWidth: Int,
                   adHeight: Int
        ): AdImageLoader {
            return AdImageLoader().apply {
                this.fragment = fragment
                this.adPage = adPage
                this.position = position
                this.container = container
                this.posId = posId
                this.adWidth = adWidth
                this.adHeight = adHeight
            }
        }
    }

    /**
     * Destroys only when the stored ad still has an SDK entity; before any successful load adData
     * is null and nothing happens.
     */
    fun destroyAd() {
        adData?.let {
            if (null != it.adEntity) {
                it.destroy()
            }
        }
    }

    fun setFailCallback(failCallback: Callback<String>?): AdImageLoader {
        this.failCallback = failCallback
        return this
    }

    @JvmOverloads
    fun loadAd(openCache: Boolean = true): AdImageLoader? {
        if (AdGuard.isBlocked()) return this
        val config = BaseAdRequestConfig.Builder()
                .setRequestPosId(posId) //广告位id
                .setGoldPostion(false)
                .setAdPage(adPage) //页面参数
                .setAdWidth(adWidth) //代码位宽
                .setAdHeight(adHeight) //代码位高
                .setPosition(position) //广告在页面的位置
                .build()
        // A null fragment or activity means null is passed as the context.
        SdkAdLoader.loadAd(fragment?.activity, config, object : AdLoadListener<CAdData<*>> {
            override fun onAdLoad(cAdData: CAdData<*>) {
                // A result that arrives after the activity is destroyed is dropped before it is
                // stored, so later resumeAd or destroyAd calls ignore it. With a null fragment the
                // check yields null rather than true, and handling goes on.
                if (fragment?.activity?.isDestroyed == true) return
                adData = cAdData

                // The callback is read again inside the posted block, so the one in place when the
                // block runs is the one used.
                if (null != successCallback) {
                    CacheTask.post { successCallback?.back(cAdData) }
                }

                showAd(cAdData)
            }

            override fun onAdFail(s: String?) {
                Log.e("AdImage", "===onFail")

                if (null != failCallback) {
                    CacheTask.post { failCallback?.back(s) }
                }
            }
        })

        return this
    }

    /**
     * 渲染原生广告模板
     */
    private fun renderAdView(cAdData: CAdData<*>?) {
        // Only NullPointerException is caught; any other error from the binder reaches the caller.
        try {
            val parentView = container?.findViewById<View>(R.id.parent_ad_native)
            val nativeView = container?.findViewById<View>(R.id.flNative)
            if (cAdData != null) {
                val adTemplateBinding = AdSdkManager.getRenderer(cAdData.renderType)
                if (adTemplateBinding != null) {
                    adTemplateBinding.setLayoutCallback(object : Action {
                        override fun run() {
                            // Feed slots get per-type spacing and a layout helper. Every other
                            // slot only gets 10 dp padding on all four sides of the container.
                            if (posId == AdConfig.feed) {
                                val helper = AdLayoutHelper()

                                // adType 为 1007、1014 时给容器加内边距，其余类型调整外边距
                                if (cAdData.adType == 1007 || cAdData.adType == 1014) {
                                    val n = ViewUtil.dp(5)
                                    container?.setPadding(n, n, n, n)
                                    helper.addTarget(container)
                                } else {
                                    // The bottom margin falls as the configured multiAdDistance
                                    // grows: with multiAdDistance 6 the value passed is 16 - 6 =
                                    // 10, and values above 16 make it negative.
                                    ViewUtil.setMargins(parentView, 0, 15, 0, 16 - VmConf.rememberedNN().multiAdDistance)
                                    helper.addTarget(nativeView)
                                }

                                // commit runs once, after exactly one target was added: the
                                // container for types 1007 and 1014, the flNative view otherwise.
                                helper.commit()
                            } else {
                                val n = ViewUtil.dp(10)
                                container?.setPadding(n, n, n, n)
                            }
                        }
                    })

                    // Spacing work happens in the layout callback, while render completion is
                    // ignored through the no-op object.
                    adTemplateBinding.setRenderCallback(NoOpRenderCallback)
                    adTemplateBinding.bindAd(cAdData, fragment, container)
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The object holds no state, so one instance serves every loader.
     */
    private object NoOpRenderCallback : Action {
        override fun run() {
        }
    }

    private fun showAd(adData: CAdData<*>) {
        // Without a container nothing is drawn and none of the listeners below are registered.
        if (null == container) return

        val clickables = ArrayList<View>()
        clickables.add(container!!)

        // Types 1061 and 1062 render full screen whatever their renderType. Otherwise renderType 1
        // to 3 go through a template binder and 4 renders full screen. Any other value draws
        // nothing but still gets the listeners below.
        if (adData.adType == 1061 || adData.adType == 1062) {
            adData.renderScreen(fragment?.activity)
        } else {
            when (adData.renderType) {
                1 -> {
                    renderAdView(adData)
                }
                2 -> {
                    renderAdView(adData)
                }
                3 -> {
                    renderAdView(adData)
                }
                4 -> {
                    adData.renderScreen(fragment?.activity)
                }
            }
        }

        // 点击区域与素材区域使用同一个列表
        adData.registerClickView(fragment?.activity, container, clickables, clickables)

        // 广告事件回调
        adData.setAdEventListener(AdEventLogger())

        // 定义下载类型广告的下载回调
        adData.setDownLoadListener(DownloadLogger())

        adData.setDislikeListener(object: DislikeListener {
            override fun onSelected(i: Int, s: String?) {
                Log.d("adSdkDemo", "adSdkDemo **** dislike: $s")
                // The container is hidden first, and the outer dislike listener, if one is set, is
                // told afterwards.
                container?.visibility = View.GONE
                if (null != dislikeListener) {
                    dislikeListener!!.onSelected(i, s)
                }
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Logs install, failure, finish, start and pause; progress and idle events are ignored.
     */
    class DownloadLogger : DownloadListener2 {
        override fun onInstalled() {
            Log.d("adSdkDemo", "adSdkDemo **** download: 安装完成")
        }

        override fun onDownloading(bytes: Long, totalBytes: Long) {
        }

        override fun onDownloadFailed() {
            Log.d("adSdkDemo", "adSdkDemo **** download: 下载失败")
        }

        override fun onDownloadFinished() {
            Log.d("adSdkDemo", "adSdkDemo **** download: 下载完成")
        }

        override fun onIdle() {
        }

        override fun onDownLoadStart(info: String?, extra: String?) {
            Log.d("adSdkDemo", "adSdkDemo **** download: 开始下载")
        }

        override fun onDownloadPaused() {
            Log.d("adSdkDemo", "adSdkDemo **** download: 下载暂停")
        }

    }

    /**
     * Logs clicks, impressions with the current time in milliseconds, and render failures; status
     * changes are ignored.
     */
    class AdEventLogger : AdEventListener {
        override fun onAdClick(view: View?) {
            Log.d("adSdkDemo", "adSdkDemo **** event: 广告点击")
        }

        override fun onAdShow() {
            Log.d("adSdkDemo", "adSdkDemo **** event: 广告曝光" + System.currentTimeMillis())
        }

        override fun onRenderFail() {
            Log.d("adSdkDemo", "adSdkDemo **** event: 广告渲染失败")
        }

        override fun onADStatusChanged() {
        }

    }

    /**
     * Uses the same guard as destroyAd: it resumes only a stored ad that still has an entity.
     */
    fun resumeAd() {
        adData?.let {
            if (null != it.adEntity) {
                it.resume()
            }
        }
    }

    fun setSuccessCallback(successCallback: Callback<CAdData<*>>?): AdImageLoader {
        this.successCallback = successCallback
        return this
    }
}
