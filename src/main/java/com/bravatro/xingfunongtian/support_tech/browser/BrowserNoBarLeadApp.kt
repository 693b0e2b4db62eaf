/*
 * Hosts a page with no title bar that offers other apps for download, with a native progress strip
 * over it. The page's script follows the fragment's lifecycle: showing resumes the view and sends
 * a reload message, and hiding sends a leave message before pausing. Lead-app JSON from the page
 * is parsed into model objects, each flagged with whether its package is installed. Binding one
 * app fills in the icon and name, starts its APK download (which drives the strip) and reports a
 * click when its state is not negative. The views are found in onInit, so binding must come after
 * it.
 */
package com.bravatro.xingfunongtian.support_tech.browser

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import api.TrackApi
import appinfo.PkgModifyManager
import com.google.gson.Gson
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.model.VmLeadJsonData
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.support_tech.browser.js.JsBridgeData
import ui.TitleBar
import util.WxInstallChecker
import download.Constants
import download.Downloader
import image.ImageLoader
import app.net.BaseObserver
import java.io.File
import org.json.JSONArray

/**
 * 网页 不显示标题栏
 * 有JS反馈
 *
 * 需求：下载引流app
 */
class BrowserNoBarLeadApp() : BrowserManor() {

    /**
     * 创建实例
     */
    companion object FACTORY {
        fun create(url: String?): BrowserNoBarLeadApp? {
            val frg = BrowserNoBarLeadApp()
            frg.url = url
            frg.generateTag()
            return frg
        }
    }

    // 下载进度布局
    private var progressLayout: RelativeLayout? = null
    private var downloadProgressBar: ProgressBar? = null
    private var percentText: TextView? = null
    private var iconView: ImageView? = null
    private var nameText: TextView? = null


    val reloadData = JsBridgeData("webReload")
    val leaveData = JsBridgeData("webLeave")


    override fun onShow() {
        super.onShow()
        // If the view does not exist yet, this returns early and sends no reload message.
        if (webView == null) return

        webView?.onResume()
        webView?.callHandler(reloadData.toJson())
    }

    override fun onHide() {
        super.onHide()
        if (webView == null) return

        // The leave message goes out before onPause, while the page can still run script. onShow
        // uses the reverse order: resume first, then reload.
        webView?.callHandler(leaveData.toJson())
        webView?.onPause()
    }

    /**
     * 数据序列化成JSON字符串
     */
    fun serializeLeadApps(jsonData: String?): String? {
        // When parsing fails, parseLeadApps returns null and Gson turns that into the text "null".
        // An empty array gives "[]".
        val list = parseLeadApps(jsonData)
        return Gson().toJson(list)
    }


    /**
     * 绑定引流APP 信息
     */
    fun bindLeadApp(
        apkUrl: String?,
        appName: String?,
        appIcon: String?,
        appId: String?,
        state: String?,
    ) {
        context?.let {
            // The icon loads only while a context exists, and it relies on iconView having been
            // set in onInit.
            ImageLoader.with(it).load(appIcon).into(iconView!!)
        }
        nameText?.text = appName

        downloadLeadApk(apkUrl)

        // 上报
        try {
            // A missing state counts as -1 and skips the report. For example, "0" reports and "-1"
            // does not. Non-numeric text throws inside the try and is only logged.
            if ((state?.toInt() ?: -1) >= 0) {
                reportInnerDrainage(appId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 拉起APP
     */
    fun openApp(pkg: String?) {
        if (TextUtils.isEmpty(pkg)) return

        // The app is launched only when it is installed; otherwise the call does nothing.
        val isInstalled = WxInstallChecker.isInstalled(pkg)
        if (isInstalled) {
            WxInstallChecker.launch(pkg)
        }
    }


    fun parseLeadApps(jsonData: String?): ArrayList<VmLeadJsonData>? {
        val list = ArrayList<VmLeadJsonData>()
        try {
            // Any malformed array, missing key or wrong type aborts the whole parse. The catch
            // logs it and the method returns null rather than a partial list, while an empty array
            // returns an empty list.
            val json = JSONArray(jsonData)
            for (i in 0 until json.length()) {
                val item = json.getJSONObject(i)
                val appName = item.getString("appName")
                val appIcon = item.getString("appIcon")
                val appId = item.getString("appId")
                val pkgId = item.getString("pkgId")
                val apkUrl = item.getString("apkUrl")
                val pkgName = item.getString("pkgName")
                // Here state must be a JSON integer, whereas bindLeadApp receives it as text.
                val state = item.getInt("state")
                // Installation is checked at parse time, so the flag reflects the device at that
                // moment.
                val isInstalled = WxInstallChecker.isInstalled(pkgName)

                val leadApp = VmLeadJsonData()
                leadApp.appName = appName
                leadApp.appIcon = appIcon
                leadApp.appId = appId
                leadApp.pkgId = pkgId
                leadApp.pkgName = pkgName
                leadApp.apkUrl = apkUrl
                leadApp.state = state
                leadApp.isInstall = isInstalled

                list.add(leadApp)
            }

            return list
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * 站内引流 上报API
     */
    private fun reportInnerDrainage(appId: String?) {
        // Reports channel INNER_DRAINAGE with the current strategy's English app name and the
        // given app id, which must not be null. The success result is ignored.
        val engName = PkgModifyManager.strategy().appEngName()
        TrackApi.clickChannel("INNER_DRAINAGE", engName, appId!!)
            .subscribe(object : BaseObserver<VmResultString>(callbacks) {
                override fun handleValue(data: VmResultString) {
                    // 上报成功
                }
            })
    }

    /**
     * 引流App下载
     */
    private fun downloadLeadApk(downloadUrl: String?) {
        // The version is fixed at "1.0.0". Each call adds its own listener, and all listeners
        // write to the same progress views.
        Constants.getInstance().download(downloadUrl, "1.0.0",object :Downloader.DownloadListener{
            override fun onFailure(reason: String?) {
                progressLayout?.visibility = View.GONE
            }

            override fun onLoading(currentProgress: Long, totalProgress: Long) {
                progressLayout?.visibility = View.VISIBLE
                // A zero total leaves the bar unchanged, which avoids dividing by zero.
                if (totalProgress == 0L) return

                // Multiplying before dividing keeps whole-number precision: 3000 of 12000 bytes
                // gives 300000 / 12000 = 25.
                val percent = (100 * currentProgress / totalProgress).toInt()
                downloadProgressBar?.progress = percent
                percentText?.text = "$percent%"
            }

            override fun onReady(totalProgress: Long) {
                progressLayout?.visibility = View.VISIBLE
            }

            override fun onSuccess(file: File?) {
                // The strip is hidden on both success and failure. The downloaded file is not used
                // here.
                progressLayout?.visibility = View.GONE
            }
        })
    }

    override fun onInit() {
        super.onInit()
        iconView = findView(R.id.icon_view)
        progressLayout = findView(R.id.progress_layout2)
        // The strip stays hidden until a download reports readiness or progress.
        progressLayout?.visibility = View.GONE
        nameText = findView(R.id.name_text)
        downloadProgressBar = findView(R.id.progressBar2)
        percentText = findView(R.id.percent_text)
    }

    override fun createTitleBar(): TitleBar? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.browser_no_progress_bar2
    }

}
