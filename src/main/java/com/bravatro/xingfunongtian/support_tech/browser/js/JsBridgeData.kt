/*
 * Turns a JSON message from a web page into a bridge function name plus a parameter map, then runs
 * the native action that name selects and reports back to the page. The usual path is parseJson
 * building an instance through Gson, dispatch checking the name, and handleFunc switching on it.
 * Each branch reads values through getParam and converts them with toString, toInt or toBoolean.
 * Branches open fragments, show overlays, play reward videos, share, or call APIs. The nested
 * classes adapt each native completion or failure into a string answer ("success", "fail", "true",
 * "false" or JSON) sent through the BridgeMessage the branch received.
 */
package com.bravatro.xingfunongtian.support_tech.browser.js

import android.text.TextUtils
import android.util.Log
import app.adimage.VideoAd
import app.ads.AdManager
import app.deeplink.AdGuard
import app.deeplink.CalendarReminder
import app.deeplink.ShareManager
import app.deeplink.ShortLinkHelper
import app.net.BaseObserver
import app.overlay.AccelerateOverlay
import app.overlay.ExchangeTipsOverlay
import app.overlay.FaultOverlay
import app.overlay.FlyBoxOverlay
import app.overlay.LuckyWheelDialog
import app.overlay.RewardOverlay
import app.overlay.UnlockLandOverlay
import api.FriendApi
import api.TaskApi
import api.TurnRepository
import com.android.base.controller.BaseFragment
import com.android.base.net.BaseResponse
import com.android.base.net.exception.ApiException
import com.android.base.proguard.Keep
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.controller.homes.HomeTask
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.game.fragment.FillCodeFragment
import com.bravatro.xingfunongtian.game.fragment.FragmentInviteMoney
import com.bravatro.xingfunongtian.game.fragment.HomeProfile
import com.bravatro.xingfunongtian.game.model.RankUser
import com.bravatro.xingfunongtian.remote.model.ErrorLog
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.remote.model.VmWheelData
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoBarLeadApp
import com.android.base.controller.CloseListener
import com.android.base.controller.CloseResult
import config.AdConfig
import util.ClickGuard
import util.Json
import util.Logger
import util.ToastUtil
import com.android.base.jsbridge.BridgeMessage
import config.BuildConfig
import nav.ActivityNav
import permission.PermissionCallback
import common.Action
import common.Callback
import util.StringUtils
import listener.ActionListener
import tracker.RewardTracker

/**
 * 桥-数据 (页面跳转/返回主页/分享/视频广告)
 */
class JsBridgeData : Keep {
    /**
     * Bridge function name that handleFunc switches on; it is set only by the constructor or by
     * Gson, so it stays fixed once parsed.
     */
    var func: String? = null
        private set
    private var path: String? = null
    /**
     * Created lazily by putParam or filled by Gson; it stays null while no parameter has been set,
     * and getParam copes with that.
     */
    private var params: MutableMap<String, Any?>? = null

    /**
     * No-argument form used by parseJson as its fallback; its null func makes dispatch return at
     * once.
     */
    constructor()

    constructor(func: String?) {
        this.func = func
    }

    /**
     * Returns null both when no map exists and when the key is absent. Callers then call toString
     * on the result, so a missing key becomes the text "null", and a following toInt throws
     * NumberFormatException.
     */
    fun getParam(key: String): Any? {
        return params?.get(key)
    }


    /**
     * Creates the map on first use and overwrites any earlier value for the same key; returns this
     * so calls can be chained.
     */
    fun putParam(key: String, value: Any?): JsBridgeData? {
        if (params == null) {
            params = HashMap()
        }
        params!![key] = value
        return this
    }


    /**
     * Entry point for a parsed message: a null or empty func does nothing. Only
     * NullPointerException, NumberFormatException and ClassCastException from a branch are caught,
     * and they are only printed, so the page then gets no callback. Any other exception type
     * propagates to the caller.
     */
    fun <F : BaseFragment> dispatch(fragment: F, callback: BridgeMessage, data: JsBridgeData?) {
        if (StringUtils.isEmpty(func)) return
        try {
            handleFunc(fragment, callback, data)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }


    /**
     * Declares the three exception types that dispatch catches, so Java callers see them too.
     */
    @Throws(NumberFormatException::class, NullPointerException::class, ClassCastException::class)
    fun <F : BaseFragment> handleFunc(
        fragment: F,
        callback: BridgeMessage,
        data: JsBridgeData?
    ) {
        // A func that matches no branch falls through silently and the page gets no answer.
        when (func) {
            "hasImproveInstall" -> {
                // The answer is the text "true" or "false", not a JSON boolean.
                callback.onCallBack(
                    if (AdManager.getInstance().hasDownloadTask()) "true" else "false"
                )
            }
            "checkAppInstall" -> {
                val dataJson = getParam("data").toString()
                // The cast throws ClassCastException when the page is not hosted in
                // BrowserNoBarLeadApp; dispatch catches it and sends no callback.
                val browserNoBarLeadApp = fragment as BrowserNoBarLeadApp
                val result = browserNoBarLeadApp.serializeLeadApps(dataJson)
                Log.e(TAG, "===dataJson$dataJson")
                callback.onCallBack(result)
            }
            "openApp" -> {
                val pkgName = getParam("pkgName").toString()
                Log.e(TAG, "===pkgName$pkgName")
                val browserNoBarLeadApp = fragment as BrowserNoBarLeadApp
                browserNoBarLeadApp.openApp(pkgName)
            }
            "goShop" -> {
            }
            "goto_invokeCode" -> {
                fragment.openFragment(
                    FillCodeFragment.newInstance(FillCodeSuccessListener(callback))
                )
            }
            "goto_daoliu" -> {
                // The target page URL is built from a build-config suffix passed through
                // ShortLinkHelper.
                val suffix = BuildConfig.apiLeadingApp()
                fragment.openFragment(
                    BrowserNoBarLeadApp.FACTORY.create(ShortLinkHelper.buildShareUrl(suffix))
                )
            }
            "getUserInfo" -> {
                // Missing user data becomes an empty string so the serialized RankUser still
                // carries both fields.
                val nickname = if (App.getCurrentUser()?.nickName == null) ""
                else App.getCurrentUser()?.nickName
                val photoUrl = if (App.getCurrentUser()?.photoUrl == null) ""
                else App.getCurrentUser()?.photoUrl
                val result = Json.toJson(
                    RankUser(nickname, photoUrl)
                )
                callback.onCallBack(result)
            }
            "goRecord" -> {
                fragment.openFragment(
                    BrowserManor.create(
                        ShortLinkHelper.buildShortShareUrl("record.html")
                    )
                )
            }
            "goto_cash_record" -> {
                // Same record page as goRecord, but opened in the browser without an action bar.
                fragment.openFragment(
                    BrowserNoActionBar.FACTORY.create(
                        ShortLinkHelper.buildShortShareUrl("record.html")
                    )
                )
            }
            "clickAvatar", "showProfile" -> {
                fragment.openFragment(HomeProfile.create())
            }
            "clickInviteMakingMoney" -> {
                fragment.openFragment(FragmentInviteMoney.newInstance())
            }
            "clickCultivateCalendar" -> {

            }
            "clickSecond" -> {
                // Acts only inside HomeTask; on any other fragment the branch does nothing. A
                // non-numeric gold is caught locally, not in dispatch.
                if (fragment is HomeTask) {
                    try {
                        val gold = getParam("gold").toString()
                        fragment.showSignTask(gold.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
            "taskOverlayComplete" -> {
                // Only HomeTask handles this. A doubleReward of "0" shows the plain reward dialog;
                // any other value grants credit through awardCredit together with the child
                // parameter. Example: gold "50", doubleReward "0", isDiamond "1", ppbReward "0"
                // leads to showRewardDialog(fragment, 50, ..., true, 0).
                if (fragment is HomeTask) {
                    val gold = getParam("gold").toString()
                    val double = getParam("doubleReward").toString()
                    val isDiamond = getParam("isDiamond").toString()
                    val ppbReward = getParam("ppbReward").toString()
                    // Only an empty value stops here. A missing key yields "null", which fails at
                    // toInt below and is absorbed by the local catch.
                    if (TextUtils.isEmpty(gold)) return
                    try {
                        val reward = gold.toInt()
                        if ("0" == double) {
                            fragment.showRewardDialog(
                                fragment, reward, "任务奖励弹窗",
                                isDiamond.toInt() == 1, ppbReward.toInt()
                            )
                            return
                        }
                        val child = getParam("child").toString()
                        fragment.awardCredit(
                            reward, "任务奖励翻倍弹窗",
                            child, isDiamond.toInt() == 1
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
            "callNativeVideo", "watchAdVideo" -> {
                // Ad-free users get "success" at once without any video, so the page grants the
                // reward as if one had been watched.
                if (AdGuard.isAdFree()) {
                    callback.onCallBack("success")
                    return
                }
                val origin = getParam("origin").toString()
                // The reward path answers through TaskCompleteCallback and the failure path
                // through ShowFailCallback. The fail callback is attached before showAd so a
                // failure while showing still reaches the page.
                VideoAd.create(
                    fragment, origin, 0,
                    TaskCompleteCallback(callback), AdConfig.video
                )
                    .apply {
                        this.setFailCallback(ShowFailCallback(callback))
                        this.showAd()
                    }
            }
            "taskComplete" -> {
                val gold = getParam("gold").toString().toInt()
                when (getParam("type").toString()) {
                    "2_1" -> {
                    }
                    "2_2" -> {
                    }
                    "2_3" -> {
                    }
                    "2_4" -> {
                    }
                    "2_5" -> {
                    }
                    "2_6" -> {
                    }
                    "3_1" -> {
                    }
                    "3_2" -> {
                    }
                    else -> return
                }
            }
            "showInviteProfit" -> {
                fragment.openFragment(FragmentInviteMoney.newInstance())
            }
            "open-web" -> {
                // The URL is passed on unchanged; a missing key opens the literal text "null".
                val url = getParam("url").toString()
                fragment.openFragment(
                    BrowserManor.create(url)
                )
            }
            "open-web-no-actionbar" -> {
                val url = getParam("url").toString()
                fragment.openFragment(
                    BrowserNoActionBar.FACTORY.create(url)
                )
            }
            "wechatlogin" -> {
                // When Login closes with a non-empty result, BrowserRefreshListener makes a
                // BrowserManor host re-append the user parameters.
                val login = Login.newInstance()
                login.setOnCloseListener(BrowserRefreshListener(fragment))
                fragment.openFragment(login)
            }
            "callVideoTask" -> {
                // taskId is parsed before the ad-free check, so a non-numeric taskId ends the call
                // in dispatch even for ad-free users.
                val taskId = getParam("taskId").toString().toInt()
                val taskType = getParam("taskType").toString()
                if (AdGuard.isAdFree()) {
                    callback.onCallBack("success")
                    return
                }
                // Unlike watchAdVideo, "success" here waits until the server accepts the watch
                // report in VideoTaskCallback.
                val videoAd = VideoAd.create(
                    fragment, "看视频任务", 0,
                    VideoTaskCallback(taskId, taskType, callback, fragment),
                    AdConfig.video
                )
                videoAd.setFailCallback(FailCallback(callback))
                videoAd.showAd()
            }
            "giveHelpShare" -> {
                val url = getParam("url").toString()
                val desc = getParam("desc").toString()
                val title = getParam("title").toString()
                ShareManager.shareWebpage(fragment, url, title, desc, 0)
            }
            "backLastPage", "closeCurPage" -> {
                fragment.close()
            }
            "callNativeShare" -> {
                ShareManager.fetchShareUrl(fragment, ShareManager.getWechatKey())
            }
            "callShareChannel" -> {
                val channel = getParam("channel").toString()
                // Only the four share channel keys are accepted; any other channel is reported
                // through ErrorLog and the page gets no callback.
                if (channel == ShareManager.getWechatKey()
                    || channel == ShareManager.getMomentKey()
                    || channel == ShareManager.getQqKey()
                    || channel == ShareManager.getQzoneKey()
                ) {
                    ShareManager.fetchShareUrl(fragment, channel)
                } else ErrorLog.uploadTopicShare("share", "channel_error" + channel)
            }
            "callNativeShareMoments" -> {
                // The share sheet and the shareTask request start together. The page's "success"
                // comes from the server response, not from the user finishing the share.
                val taskId = getParam("taskId").toString().toInt()
                ShareManager.fetchShareUrl(fragment, ShareManager.getMomentKey())

                TaskApi.shareTask(taskId)
                    .subscribe(ShareResultObserver(callback, fragment))

            }
            "openSign" -> {
                val id = getParam("taskId").toString()
                // CalendarPermissionListener decides what happens once permission is granted or
                // denied.
                ActivityNav.checkPermission(
                    fragment.hostActivity,
                    CalendarPermissionListener(callback, fragment)
                )
            }
            "closeMall" -> {
                closeMall(fragment)

                fragment.close()
            }
            "showLucky" -> if (!ClickGuard.isBlocked()) {
                TurnRepository.getWheelData()
                    .subscribe(WheelVideoObserver(fragment, callback))
            }
            "showWithdraw" -> {
                // ExchangeObserver shows the outcome overlay and answers "success" only on
                // response code 0.
                val id = getParam("id").toString().toInt()
                FriendApi.exchangeHarvest(id).subscribe(ExchangeObserver(fragment, callback))

            }
            "popup_3_7" -> {
                val type = getParam("type").toString().toInt()
                val value = getParam("value").toString().toInt()
                RewardOverlay.create(
                    fragment,
                    type,
                    value,
                    RewardOverlayCallback(callback)
                )
            }
            "popup_3_2", "popup_3_3" -> {
                val speedTime = getParam("speedTime").toString().toInt()
                val adSpeedleftTimes = getParam("adSpeedleftTimes").toString().toInt()

                // popup_3_3 passes mode 1 and popup_3_2 passes mode 2; both need numeric speedTime
                // and adSpeedleftTimes.
                AccelerateOverlay.create(
                    fragment,
                    if (this.func == "popup_3_3") 1 else 2,
                    speedTime,
                    adSpeedleftTimes,
                    0,
                    AccelerateOverlayCallback(callback)
                )
            }
            "popup_3_4", "popup_3_5" -> {
                // popup_3_4 passes mode 1 and popup_3_5 passes mode 2.
                FlyBoxOverlay.create(
                    fragment,
                    if (this.func == "popup_3_4") 1 else 2,
                    FlyBoxOverlayCallback(callback)
                )
            }
            "popup_3_6" -> {
                // toBoolean is true only for "true" in any case. A missing key gives "null", so
                // firstTime becomes false and the overlay receives true.
                val firstTime = getParam("firstTime").toString().toBoolean()
                val id = getParam("id").toString().toInt()

                FaultOverlay.create(
                    fragment,
                    id,
                    !firstTime,
                    FaultOverlayCallback(callback)
                )
            }
            "popup_3_1" -> {
                UnlockLandOverlay.create(
                    fragment,
                    0,
                    UnlockLandOverlayCallback(callback)
                )
            }
            "downloadApk" -> {
                val url = getParam("url").toString()//下载地址
                val appName = getParam("appName").toString()
                val appLogo = getParam("appLogo").toString()
                val pkgName = getParam("pkgName").toString()
                val pkgId = getParam("pkgId").toString()
                // As in checkAppInstall, a host other than BrowserNoBarLeadApp ends in a caught
                // ClassCastException.
                val browserNoBarLeadApp = fragment as BrowserNoBarLeadApp
                browserNoBarLeadApp.bindLeadApp(url, appName, appLogo, pkgName, pkgId)
            }
        }
    }

    fun <F : BaseFragment?> closeMall(fragment: F) {
    }

    /**
     * Serializes the whole instance, including func and params, with the shared Gson. If that
     * throws, it logs the error and returns an empty string.
     */
    fun toJson(): String? {
        return try {
            Json.gson().toJson(this)
        } catch (e: Exception) {
            Logger.e(e.toString())
            return ""
        }
    }

    /**
     * Runs when the video grants its reward. It records the reward with RewardTracker, then
     * reports the watch to the server. The page hears "success" only once a value arrives, and the
     * subscription is registered in the fragment's callbackList.
     */
    class VideoTaskCallback(private val taskId: Int, private val taskType: String, private val callback: BridgeMessage, private val fragment: BaseFragment) :
        ActionListener {
        override fun onAction() {
            RewardTracker.track()
            TaskApi.watchAdVideo(taskId, taskType)
                .subscribe(object :
                    BaseObserver<VmResultString?>(fragment.callbackList) {
                    override fun handleValue(value: VmResultString?){
                        callback.onCallBack("success")
                    }

                })
        }
    }

    /**
     * The failure message is ignored; the page always receives "fail".
     */
    class FailCallback(private val callback: BridgeMessage) : Callback<String> {

        override fun back(message: String?) {
            callback.onCallBack("fail")
        }
    }

    /**
     * Refreshes only when a non-empty result comes back and the host is BrowserManor; a null or
     * empty result leaves the page as it is.
     */
    class BrowserRefreshListener(private val fragment: BaseFragment) : CloseListener {
        override fun onClosed(result: CloseResult?) {
            if (result!=null&&!result.empty){
                if (fragment is BrowserManor){
                    fragment.appendUserParams()
                }
            }
        }
    }

    /**
     * Only a result of 0 produces "success"; null or any other value sends nothing. The next four
     * overlay callbacks follow the same rule.
     */
    class RewardOverlayCallback(private val callback: BridgeMessage): Callback<Int> {
        override fun back(result: Int?) {
            if (result != null && result == 0) {
                callback.onCallBack("success")
            }
        }
    }

    class AccelerateOverlayCallback(private val callback: BridgeMessage) : Callback<Int> {
        override fun back(result: Int?) {
            if (result != null && result == 0) {
                callback.onCallBack("success")
            }
        }
    }

    class FlyBoxOverlayCallback(private val callback: BridgeMessage) : Callback<Int> {
        override fun back(result: Int?) {
            if (result != null && result == 0) {
                callback.onCallBack("success")
            }
        }
    }

    class FaultOverlayCallback(private val callback: BridgeMessage) : Callback<Int> {
        override fun back(result: Int?) {
            if (result != null && result == 0) {
                callback.onCallBack("success")
            }
        }
    }

    class UnlockLandOverlayCallback(private val callback: BridgeMessage) : Callback<Int> {
        override fun back(result: Int?) {
            if (result != null && result == 0) {
                callback.onCallBack("success")
            }
        }
    }

    /**
     * Answers openSign once the calendar permission check finishes.
     */
    class CalendarPermissionListener(
        private val callback: BridgeMessage,
        private val fragment: BaseFragment
    ) : PermissionCallback {
        /**
         * Only when the denial is neither rationale nor permanent does it show a toast and request
         * again with code 3002, reusing this listener. Other denials send the page nothing.
         */
        override fun onDenied(rationale: Boolean, permanent: Boolean) {
            if (!rationale && !permanent) {
                ToastUtil.show("请在设置中打开淘新闻日历的权限后再添加日程")
                ActivityNav.requestPermissions(fragment.hostActivity, 3002, this)
            }
        }

        /**
         * Works as a toggle: with no reminder event it adds a daily one and answers "true",
         * otherwise it deletes the event and answers "false". The answer therefore tells the page
         * the new state.
         */
        override fun onGranted() {
            if (!CalendarReminder.hasEvent(CalendarReminder.calendarId)) {
                //添加日历
                CalendarReminder.addDailyReminder()
                callback.onCallBack("true")

            } else {
                //移除日历
                CalendarReminder.deleteEvent(CalendarReminder.calendarId)
                callback.onCallBack("false")

            }
        }
    }

    /**
     * Same behaviour as FailCallback: always "fail", whatever the message.
     */
    class ShowFailCallback(private val callback: BridgeMessage): Callback<String> {
        override fun back(message: String?) {
            callback.onCallBack("fail")
        }

    }

    /**
     * Any delivered value counts as success; the contents of VmResultString are not inspected.
     */
    class ShareResultObserver(
        private val callback: BridgeMessage,
        private val fragment: BaseFragment
    ) : BaseObserver<VmResultString?>(fragment.callbackList) {
        override fun handleValue(value: VmResultString?) {
            callback.onCallBack("success")
        }
    }

    /**
     * "success" is sent only when the wheel dialog is closed, not when the data arrives.
     */
    class WheelVideoObserver(
        private val fragment: BaseFragment,
        private val callback: BridgeMessage
    ) : BaseObserver<VmWheelData>(fragment.callbackList) {
        override fun handleValue(vm: VmWheelData) {
            LuckyWheelDialog.create(fragment, vm)
                .setCloseListener(object : Action {
                    override fun run() {
                        callback.onCallBack("success")
                    }
                })
        }
    }


    /**
     * Unlike the other observers, it is built without the fragment's callbackList.
     */
    class ExchangeObserver(private val fragment: BaseFragment, private val callback: BridgeMessage) :
        BaseObserver<BaseResponse<Any>>() {
        override fun handleError(e: ApiException?) {
            // Error code -100 shows the tips overlay in mode 0 with the server's message; every
            // other error, including a null one, is shown as a toast.
            if (e!=null && e.code == -100) {
                ExchangeTipsOverlay.create(
                    fragment, 0,
                    e.displayMessage,
                    Action { }
                )
            } else {
                ToastUtil.show(e?.displayMessage)
            }
        }

        override fun handleValue(response: BaseResponse<Any>) {
            // Any code other than 0 ends silently with no overlay and no callback.
            if (response.code == 0) {
                ExchangeTipsOverlay.create(
                    fragment, 1, "兑换成功\n1-7个工作日到账",
                    Action { }
                )
                callback.onCallBack("success")
            }
        }
    }

    class TaskCompleteCallback(private val callback: BridgeMessage) : ActionListener {

        /**
         * The page is told "success" before the reward is tracked.
         */
        override fun onAction() {
            callback.onCallBack("success")
            RewardTracker.track()
        }
    }
    /**
     * Answers "success" once FillCodeFragment runs this action.
     */
    class FillCodeSuccessListener(private val callback: BridgeMessage) : Action {
        override fun run() {
            callback.onCallBack("success")
        }
    }

    companion object {

        const val TAG = "JsBridgeData"

        /**
         * If Gson throws on malformed JSON, the error is logged and an empty instance is returned,
         * whose null func makes dispatch do nothing.
         */
        fun parseJson(json: String?): JsBridgeData {
            return try {
                Json.gson().fromJson(json, JsBridgeData::class.java)
            } catch (e: Exception) {
                Logger.e(e.toString())
                JsBridgeData()
            }
        }
    }
}
