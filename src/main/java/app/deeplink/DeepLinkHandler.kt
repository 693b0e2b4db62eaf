package app.deeplink

import android.os.Build
import android.util.Log
import api.ConfigApi
import api.TaskApi
import api.TurnRepository
import app.ads.AdManager
import app.adimage.VideoAd
import app.guide.InviteDialogs
import app.guide.PermissionDialogs
import app.net.BaseObserver
import app.net.EmptyObserver
import app.overlay.AddressOverlay
import app.overlay.LuckyWheelDialog
import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.homes.HomeTask
import com.bravatro.xingfunongtian.controller.task.BrowserReadTask
import com.bravatro.xingfunongtian.controller.user.Login
import com.bravatro.xingfunongtian.game.fragment.FragmentInviteMoney
import com.bravatro.xingfunongtian.game.fragment.HomeProfile
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.remote.model.VmWheelData
import com.bravatro.xingfunongtian.support_tech.browser.BrowserManor
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar
import config.AdConfig
import util.ClickGuard
import util.ToastUtil
import common.Action
import common.Callback
import util.ListUtils
import util.StringUtils
import listener.ActionListener
import tracker.AppCheckTracker
import tracker.RewardTracker
import ui.NotificationHelper
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.Locale

object DeepLinkHandler {
    /**
     * Absolute http(s) URLs go through buildShareUrl and anything else is treated as a relative
     * page for buildShortShareUrl. The url must be non-null, because both branches dereference it
     * with !!.
     */
    fun resolveUrl(url: String?): String? {
        return if (isHttpUrl(url)) ShortLinkHelper.buildShareUrl(url!!) else ShortLinkHelper.buildShortShareUrl(url!!)
    }

    fun isHttpUrl(url: String?): Boolean {
        if (url == null || url.isEmpty()) {
            return false
        }
        val lowerUrl = url.lowercase(Locale.getDefault())
        return lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")
    }

    fun isNeScheme(schema: String?): Boolean {
        return schema != null && schema.startsWith("ne://")
    }

    /**
     * Returns false when the schema is empty, the fragment is null, the scheme is unknown, or a
     * required parameter is missing. fromTab is false when the link comes from outside a tab page;
     * in that case the three tab routes close the current fragment before posting their event.
     */
    fun handleDeepLink(fragment: BaseFragment?, schema: String?, fromTab: Boolean): Boolean {
        if (StringUtils.isEmpty(schema) || fragment == null) {
            return false
        }
        // stripQuery fills this map with URL-decoded query values; a repeated key keeps its last
        // value.
        val map = HashMap<String, String>()
        val task = stripQuery(schema!!, map) ?: return false
        return when (task) {
            "ne://tab_lucky" -> {
                if (!fromTab) {
                    fragment.close()
                }
                AppEvents.sendOpenLucky()
                true
            }
            "ne://tab_me" -> {
                if (!fromTab) {
                    fragment.close()
                }
                AppEvents.sendOpenMe()
                true
            }
            "ne://tab_task" -> {
                if (!fromTab) {
                    fragment.close()
                }
                AppEvents.sendOpenTask()
                true
            }
            "ne://my-calculature" -> {
                // This route is recognised but does nothing; returning true still tells the caller
                // the link was handled.
                true
            }
            "ne://go-invite-profit" -> {
                fragment.openFragment(FragmentInviteMoney.newInstance())
                true
            }
            "ne://goto-address" -> {
                    AddressOverlay.create(fragment)
                    true
            }
            "ne://go-mine" -> {
                    fragment.openFragment(HomeProfile.create())
                    true
            }
            "ne://go-withdraw" -> {
                    // A relative page name is expanded by buildShortShareUrl and shown in the
                    // browser fragment without an action bar.
                    fragment.openFragment(
                        BrowserNoActionBar.FACTORY.create(
                            ShortLinkHelper.buildShortShareUrl(
                                "mall.html"
                            )
                        )
                    )
                    true
            }
            "ne://go-exchange-record" -> {
                    fragment.openFragment(
                        BrowserNoActionBar.FACTORY.create(
                            ShortLinkHelper.buildShortShareUrl(
                                "exRecord.html"
                            )
                        )
                    )
                    true
            }
            "ne://go-sign" -> {
                    fragment.openFragment(
                        BrowserNoActionBar.FACTORY.create(
                            ShortLinkHelper.buildShortShareUrl(
                                "punchCard.html"
                            )
                        )
                    )
                    true
            }
            "ne://go-sale" -> {
                val info = map["guide"]
                // parseBoolean gives true only for the text "true" in any case; a missing or other
                // value gives false, e.g. guide=yes becomes guide=false.
                val sale = java.lang.Boolean.parseBoolean(info)
                var saleUrl = ShortLinkHelper.buildShortShareUrl("mall.html")
                // The flag is appended with "&" to whatever URL buildShortShareUrl produced.
                saleUrl = "$saleUrl&guide=$sale"
                fragment.openFragment(BrowserNoActionBar.FACTORY.create(saleUrl))
                true
            }
            "ne://go-lucky" -> {
                // While ClickGuard reports blocked, the wheel is not opened, but the link still
                // counts as handled.
                if (ClickGuard.isBlocked()) {
                    return true
                }
                openLuckyWheel(fragment)
                true
            }
            "ne://go-card" -> {
                true
            }
            "ne://go-catch-fish" -> {
                    // This route and go-treasure-hunt open the same absolute game page through
                    // buildShareUrl.
                    fragment.openFragment(
                        BrowserNoActionBar.FACTORY.create(
                            ShortLinkHelper.buildShareUrl("http://www.games.example:8009/littlegame/web-mobile/index.html")
                        )
                    )
                    true
            }
            "ne://go-treasure-hunt" -> {
                    fragment.openFragment(
                        BrowserNoActionBar.FACTORY.create(
                            ShortLinkHelper.buildShareUrl("http://www.games.example:8009/littlegame/web-mobile/index.html")
                        )
                    )
                    true
            }
            "ne://go-rank" -> {
                    fragment.openFragment(
                        BrowserNoActionBar.FACTORY.create(
                            ShortLinkHelper.buildShortShareUrl("rank.html")
                        )
                    )
                    true
            }
            "ne://open-web" -> {
                run {
                    // This return leaves handleDeepLink itself with false when url is missing, not
                    // just the run block.
                    val url = map["url"] ?: return false
                    fragment.openFragment(BrowserManor.create(resolveUrl(url)))
                    true
                }
            }
            "ne://open-web-no-actionbar" -> {
                run {
                    val url = map["url"] ?: return false
                    // A url given as an absolute http(s) address is used as is, while a relative
                    // one is expanded; see resolveUrl.
                    fragment.openFragment(BrowserNoActionBar.FACTORY.create(resolveUrl(url)))
                    true
                }
            }
            "ne://check_app_task" -> {
                run {
                    val taskId = map["taskId"]
                    var id = 0
                    if (taskId != null) {
                        // A missing or non-numeric taskId becomes 0. The id is stored on HomeTask
                        // only when CheckAppTaskCallback runs.
                        id = taskId.toIntOrNull() ?: 0
                    }
                    PermissionDialogs.createPermissionDialog(fragment, CheckAppTaskCallback(fragment, id))
                    true
                }
            }
            "ne://fragment_login" -> {
                run {
                    // The navigator is cleared before Login is opened.
                    fragment.navigator.clearAll()
                    fragment.openFragment(Login.newInstance(false))
                    true
                }
            }
            "ne://battery_task" -> {
                // SDK_INT above M means API 24 or later. The route only sets batteryCheckPending
                // on HomeTask when the host is not yet whitelisted and a request is possible; no
                // dialog is shown here, and it always returns true.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val host = fragment.hostActivity
                    if (!BatteryWhitelist.isWhitelisted(host) && BatteryWhitelist.canRequest(
                            fragment.hostActivity
                        )
                    ) {
                        if (fragment is HomeTask) {
                            fragment.batteryCheckPending = true
                        }
                    }
                }
                true
            }
            "ne://invite-page" -> {
                true
            }
            "ne://invite-code" -> {
                run {
                    InviteDialogs.showInviteCodeDialog(fragment, null)
                    true
                }
            }
            "ne://notification_task" -> {
                run {
                    // NotificationTaskCallback only acts once the dialog runs it; the trailing 1
                    // is passed through unchanged.
                    PermissionDialogs.createNotifyPermissionDialog(
                        fragment,
                        NotificationTaskCallback(fragment),
                        1
                    )
                    true
                }
            }
            "ne://openImproveInstall" -> {
                AdManager.getInstance().openApkTask(fragment.hostActivity)
                true
            }
            "ne://open60sTasks" -> {
                val url = map["url"]
                // url may be null and is passed to openH5Task as it is.
                AdManager.getInstance().openH5Task(fragment.hostActivity, url, null)
                true
            }
            "ne://read_task" -> {
                val url = map["url"]
                val inner = map["inner"]
                val min = map["time"]
                val taskId = map["taskId"]
                val jumpTimes = map["jumpTimes"]
                val waterMin = map["waterMin"]
                val waterMax = map["waterMax"]
                val type = map["type"]
                Log.e("HDeepLink", "====tasktype$type")
                // taskId, inner, time, url and jumpTimes are required and must be non-empty;
                // waterMin, waterMax and type may be absent.
                if (taskId == null || taskId.isEmpty()
                    || inner == null || inner.isEmpty()
                    || min == null || min.isEmpty()
                    || url == null || url.isEmpty()
                    || jumpTimes == null || jumpTimes.isEmpty()
                ) {
                    return false
                }


                // For the literal url "chuanshanjia" no page is opened and a rewarded video is
                // shown instead. A non-numeric taskId becomes -1 and a missing type becomes "".
                if ("chuanshanjia" == url) {
                    showTaskDialog(fragment, taskId.toIntOrNull() ?: -1, type ?: "")
                    return true
                }

                //设置阅读任务数据
                when {
                    "-1" == type || "3_1" == type -> {
                        // Integer.valueOf parses time, waterMin, waterMax and jumpTimes. A
                        // non-numeric value throws NumberFormatException, which is not caught in
                        // this route. A non-numeric taskId becomes -1.
                        val task = BrowserReadTask.create(
                            fragment,
                            url,
                            if (min == null) 0 else Integer.valueOf(min),
                            taskId.toIntOrNull() ?: -1,
                            type,
                            if (waterMin == null) null else Integer.valueOf(waterMin),
                            if (waterMax == null) null else Integer.valueOf(waterMax),
                            0,
                            if (jumpTimes == null) 2 else Integer.valueOf(jumpTimes)
                        )
                        // When inner is "1", the task starts in MainActivity; when it is "0",
                        // ReadGuideHelper opens the url and times the read in seconds. Any other
                        // value builds the task and drops it. Types other than "-1", "3_1" and
                        // "2_5" do nothing but still return true.
                        if ("1" == inner) {
                            MainActivity.start(task)
                        } else if ("0" == inner) {
                            // If either the factory or the created helper is null, nothing
                            // happens.
                            ReadGuideHelper.getFactory()?.get()
                                ?.startReadGuide(
                                    fragment,
                                    url,
                                    min,
                                    taskId.toIntOrNull() ?: -1
                                )
                        }
                    }
                    "2_5" == type -> {
                        AdManager.getInstance().openReader(null)
                    }
                }
                true
            }
            "ne://reward_video" -> {
                // Any exception, e.g. a non-numeric isDiamond, is shown in a toast with its
                // message and the link still counts as handled. A missing isDiamond means 0, and
                // nothing runs unless the fragment is a HomeTask.
                try {
                    val taskId = map["taskId"]
                    val isDiamond = map["isDiamond"]
                    if (taskId != null && !taskId.isEmpty() && fragment is HomeTask) {
                        fragment.showVideoTask(
                            taskId,
                            if (isDiamond == null) 0 else Integer.valueOf(isDiamond)
                        )
                    }
                } catch (e: Exception) {
                    ToastUtil.show("出现异常啦，稍后再试吧！" + e.message)
                    e.printStackTrace()
                }
                true
            }
            "ne://setting-whitelist" -> {
                try {
                    val taskId = map["taskId"]
                    var id = 0
                    if (taskId != null) {
                        // toInt() throws on non-numeric input, which the catch swallows. Only a
                        // positive id goes on to the whitelist check.
                        id = taskId.toInt()
                    }
                    if (id > 0) {
                        if (fragment is HomeTask) {
                            val activity = fragment.hostActivity
                            // The checker receives the callback only through a WeakReference and
                            // returns task ids. When that list is non-empty, openSystemMessage(3)
                            // is sent with its result ignored and the task page's web content is
                            // reloaded.
                            val needSetTaskIds =
                                WhitelistHelper.getChecker().check(activity, WeakReference(
                                    WhitelistCallback()
                                ))
                            if (ListUtils.isNotEmpty(needSetTaskIds)) {
                                ConfigApi.openSystemMessage(3).subscribe(EmptyObserver())
                                fragment.reloadWeb()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                true
            }
            else -> false
        }
    }

    fun stripQuery(schema: String, map: HashMap<String, String>?): String? {
        if (schema.contains("?")) {
            val mainUrl = schema.substring(0, schema.indexOf("?"))
            val params = schema.substring(schema.indexOf("?") + 1, schema.length)
            if (params.contains("&")) {
                val ss = params.split("&").toTypedArray()
                for (param in ss) {
                    putQueryParam(param, map)
                }
            } else {
                putQueryParam(params, map)
            }
            return mainUrl
        }
        return schema
    }

    /**
     * Splits on the first '=' only, so a value may itself contain '='. A pair with no '=' or a
     * null map stores nothing.
     */
    fun putQueryParam(param: String, map: HashMap<String, String>?) {
        val ss = param.split("=", limit = 2).toTypedArray()
        try {
            if (ss.size > 1 && map != null) {
                // The single-argument decode also turns '+' into a space.
                map[ss[0]] = URLDecoder.decode(ss[1])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (map != null) {
                try {
                    // If decoding throws, e.g. for "50%off", each '%' not followed by two hex
                    // digits becomes "%25" and decoding is retried, giving "50%off". If the retry
                    // also fails, the key is left out.
                    map[ss[0]] = URLDecoder.decode(ss[1].replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25"))
                } catch (ee: Exception) {
                    ee.printStackTrace()
                }
            }
        }
    }

    /**
     * Fetches the wheel's data and opens the lucky wheel over the page.
     */
    fun openLuckyWheel(fragment: BaseFragment) {
        // The wheel dialog is created only once handleValue receives the result, and its close
        // listener does nothing. BaseObserver gets the fragment's callbackList.
        TurnRepository.getWheelData().subscribe(
            object : BaseObserver<VmWheelData?>(fragment.callbackList) {
                override fun handleValue(result: VmWheelData?) {
                    LuckyWheelDialog.create(fragment, result)
                        .setCloseListener(object : Action {
                            override fun run() {}
                        })
                }
            }
        )
    }

    /**
     * Shows a video ad configured by AdConfig.video with TaskStartAction as its action, so
     * finishing the task is reported only when that action fires. Failures reach a callback that
     * ignores them.
     */
    fun showTaskDialog(fragment: BaseFragment, taskId: Int, type: String) {
        // 穿山甲任务
        val videoAd = VideoAd.create(
            fragment, "穿山甲任务", 0, TaskStartAction(taskId, type, fragment),
            AdConfig.video
        )
        videoAd.setFailCallback(object : Callback<String?> {
            override fun back(msg: String?) {
            }
        })
        videoAd.showAd()
    }


   /**
    * When run, opens the system notification settings and sets notifyCheckPending on a HomeTask
    * fragment.
    */
   private class NotificationTaskCallback(private val fragment: BaseFragment) : Action {
        override fun run() {
            NotificationHelper.FACTORY.openNotificationSettings(fragment.requireActivity())
            if (fragment is HomeTask) {
                fragment.notifyCheckPending = true
            }
        }
    }

   /**
    * When run, reports to AppCheckTracker and stores the task id on a HomeTask fragment as
    * readTaskId.
    */
   private class CheckAppTaskCallback(private val fragment: BaseFragment, private val taskId: Int) : Action {
        override fun run() {
            AppCheckTracker.report()
            if (fragment is HomeTask) {
                fragment.readTaskId = taskId
            }
        }
    }

   /**
    * Used by the whitelist checker to send the same openSystemMessage(3) request as the direct
    * path in setting-whitelist, again ignoring the result.
    */
   private class WhitelistCallback : WhitelistHelper.Listener {
        override fun execute() {
            ConfigApi.openSystemMessage(3).subscribe(EmptyObserver())
        }
    }

    /**
     * When fired, starts RewardTracker and then calls TaskApi.finishTask with the stored id and
     * type; the response is not used.
     */
    private class TaskStartAction(private val mTaskId: Int, private val mTaskType: String, private val fragment: BaseFragment)
      : ActionListener {

        override fun onAction() {

            RewardTracker.start()

            TaskApi.finishTask(mTaskId, mTaskType)
                .subscribe(object : BaseObserver<VmResultString?>(fragment.callbackList) {
                    override fun handleValue(result: VmResultString?) {
                    }})
        }

    }
}
