/*
 * Shows a prize-wheel overlay inside a fragment's host activity and handles each spin from button
 * tap to reward claim. create sets the fragment and calls showWheel, whose bind step builds one
 * slice per server table entry and applies the starting count, video flag and countdown through
 * updateState. A spin tap either plays a reward video first or goes straight to spinByVideo, which
 * locks the buttons, asks the server for a result and highlights the matching slice. When rotation
 * ends, handleBeginReward refreshes state and may hide the wheel behind a reward popup whose
 * callback claims the prize. leftTimes and needVideo are the shared state the click handler reads,
 * and a CountDownTimer re-enables spinning when no free spins remain.
 */
package app.overlay

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adimage.VideoAd
import config.AdConfig
import analytics.EventTracker
import api.TurnRepository
import com.android.base.controller.BaseFragment
import com.android.base.utils.SpanUtils
import com.android.base.view.Overlay
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.game.view.WheelSurfView
import com.bravatro.xingfunongtian.remote.model.VmTurnBeginReward
import com.bravatro.xingfunongtian.remote.model.VmTurnGetReward
import com.bravatro.xingfunongtian.remote.model.VmWheelData
import common.Action
import app.common.ActivityGuard
import common.Callback
import listener.ActionListener
import app.net.BaseObserver
import app.guide.PermissionDialogs
import tracker.RewardTracker
import util.TimeFormatter
import util.ToastUtil
import util.ViewUtil
import wheel.RotateListener

class LuckyWheelDialog {

    /**
     * 当前转盘弹窗中持有的视图和状态
     */
    lateinit var mFragment: BaseFragment
    /**
     * Read only when the wheel overlay is dismissed, so setCloseListener can still take effect
     * when called after create has already shown the wheel.
     */
    private var closeListener: Action? = null
    /**
     * Assigned right after show; its disposables are passed to both server requests this class
     * makes.
     */
    var wheelOverlay: Overlay? = null
    /**
     * Assigned after the rule overlay is shown; the rule close button reads it at tap time, by
     * which point it is set.
     */
    var ruleOverlay: Overlay? = null
    var spinButton: ImageView? = null
    var closeButton: ImageView? = null
    var ruleButton: ImageView? = null
    var leftTimesText: TextView? = null
    var wheelView: WheelSurfView? = null

    /**
     * Filled in the bind step; slice index i of the wheel matches entry i here, and sliceText,
     * sliceColor and spinByVideo all read it, so they must not run before binding.
     */
    lateinit var mTablesData: ArrayList<VmWheelData.WheelItemData>

    var countdownText: TextView? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * needVideo and leftTimes hold the latest server state from updateState; the spin click reads
     * them to choose between a toast, a reward video or a direct spin.
     */
    var needVideo = false
    var leftTimes = 0
    var title: String? = "抽奖大转盘奖励弹窗"

    /**
     * 入口方法，初始化转盘视图并展示弹窗
     */
    fun showWheel(data: VmWheelData) {
        val config = Overlay.create(R.layout.fra_lucky_wheel)
            .setCancelable(false)

        /*
         * 初始化数据
         */
        config.setOnBindListener { dialog: Overlay, root: View ->
            EventTracker.trackShow("幸运转盘")

            val rl = root.findViewById<RelativeLayout>(R.id.wheel_layout)
            closeButton = root.findViewById(R.id.close_wheel_tv)
            ruleButton = root.findViewById(R.id.tv_rules)
            spinButton = root.findViewById(R.id.im_wheel_spin)
            leftTimesText = root.findViewById(R.id.txt_availablechances)
            countdownText = root.findViewById(R.id.txt_wheel_countdown)
            wheelView = root.findViewById(R.id.wheelSurfView)

            // Throws if the server sent no table list; an empty list returns before any button
            // listener is attached or updateState runs, so the buttons do nothing.
            mTablesData = data.tables!!
            if (mTablesData.isEmpty()) {
                return@setOnBindListener
            }

            // 扇形块文本
            val texts = Array(mTablesData.size) { sliceText(it) }

            // 扇形块颜色
            val colors = IntArray(mTablesData.size) { sliceColor(it) }

            // 扇形块图片
            val bitmaps = ArrayList<Bitmap>(mTablesData.size)
            // Every slice gets the same transparent image, so this list only has to match the
            // slice count.
            for (i in 0 until mTablesData.size) {
                bitmaps += sliceBitmap(i)
            }

            // Shadows the outer overlay config; the wheel gets text, color and bitmap arrays whose
            // length equals setSliceNum, one entry per table item in order.
            val config = WheelSurfView.Config()
            config.setColors(colors)
            config.setTexts(texts)
            config.setBitmaps(WheelSurfView.Helper.toBitmaps(bitmaps))
            config.setSliceStyle(3)
            config.setClockwise(true)
            config.setSliceNum(mTablesData.size)
            config.setTextColor(0xFF080E3D.toInt())
            config.setTextSize(ViewUtil.dp(12))
            config.prepare()

            wheelView?.setConfig(config)

            // 抽奖按钮点击事件
            spinButton?.setOnClickListener(clickListener)
            ruleButton?.setOnClickListener(clickListener)
            closeButton?.setOnClickListener(clickListener)

            // 更新转盘
            updateState(data.leftTimes, data.needVideo, data.countdown)
        }

        /*
         * 设置关闭回调
         */
        config.setOnDismissListener {
            val callback = closeListener
            callback?.run()
        }

        /*
         * 展示窗口
         */
        config.show(mFragment.hostActivity)

        /*
         * 保存当前对话框的视图
         */
        this.wheelOverlay = config
    }

    //设置第<position>块颜色
    fun sliceColor(position: Int): Int {
        // Parity flips on the first item's type: with type 2 first, positions 0, 1, 2 get light,
        // dark, light; otherwise they get dark, light, dark.
        return if (mTablesData[0].type == 2) {
            if (position % 2 == 0) lightColor else darkColor
        } else {
            if (position % 2 == 0) darkColor else lightColor
        }
    }

    //设置第<position>块文字
    @SuppressLint("DefaultLocale")
    fun sliceText(position: Int): String {
        // Starts empty; the first when fills labels for types 100 to 103, the second overrides
        // them for types 1 to 8, and any other type keeps the empty label.
        var string: String? = ""

        when {
            mTablesData[position].type == 101 -> {
                string = "大量经验"
            }
            mTablesData[position].type == 102 -> {
                string = "1元红包"
            }
            mTablesData[position].type == 103 -> {
                string = ""
            }
            mTablesData[position].type == 100 -> {
                // Only values 15, 50 and 100 get a label; type 100 with value 20 stays empty.
                string = when (mTablesData[position].value) {
                    15 -> "少量阳光"
                    50 -> "大量阳光"
                    100 -> "超大份阳光"
                    else -> string
                }
            }
        }
        // Flower types show the bare name for a single item and append the count otherwise, e.g.
        // type 4 with value 3 gives 玫瑰花x3 and value 1 gives 玫瑰花.
        string = when (mTablesData[position].type) {
            1 -> if (mTablesData[position].value <= 1) "百合花" else java.lang.String.format(
                "百合花x%d",
                mTablesData[position].value
            )
            2 -> if (mTablesData[position].value <= 1) "雏菊" else java.lang.String.format(
                "雏菊x%d",
                mTablesData[position].value
            )
            3 -> if (mTablesData[position].value == 1) "杜鹃花" else java.lang.String.format(
                "杜鹃花x%d",
                mTablesData[position].value
            )
            4 -> if (mTablesData[position].value <= 1) "玫瑰花" else java.lang.String.format(
                "玫瑰花x%d",
                mTablesData[position].value
            )
            5 -> if (mTablesData[position].value <= 1) "牡丹花" else java.lang.String.format(
                "牡丹花x%d",
                mTablesData[position].value
            )
            6 -> if (mTablesData[position].value <= 1) "水仙" else java.lang.String.format(
                "水仙x%d",
                mTablesData[position].value
            )
            7 -> if (mTablesData[position].value <= 1) "向日葵" else java.lang.String.format(
                "向日葵x%d",
                mTablesData[position].value
            )
            8 -> if (mTablesData[position].value <= 1) "郁金香" else java.lang.String.format(
                "郁金香x%d",
                mTablesData[position].value
            )
            else -> string
        }
        return string!!
    }

    //设置第<position>块背景
    fun sliceBitmap(position: Int): Bitmap {
        // Decodes a new bitmap on each call and ignores position.
        return BitmapFactory.decodeResource(mFragment.resources, R.drawable.transparent_png)
    }

    // 扇形块交替使用的两种底色
    private val lightColor = Color.parseColor("#FFFFD9B7")
    /**
     * Both colors are property initializers that run at construction, so they are set before
     * create calls showWheel and the bind step reads them.
     */
    private val darkColor = Color.parseColor("#FFFFF5D9")

    /**
     * 转盘弹窗中关闭、规则和抽奖按钮的点击事件
     */
    val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.close_wheel_tv -> {
                    // Dismissing runs the dismiss listener, which calls closeListener; the
                    // countdown is stopped too so no timer keeps firing after the wheel closes.
                    wheelOverlay?.dismiss()
                    stopCountdown()
                }
                R.id.tv_rules -> showRules()
                // leftTimes is checked before needVideo, so with zero spins a tap only shows a
                // toast even when needVideo is true; otherwise needVideo true plays an ad before
                // spinning and false spins at once.
                R.id.im_wheel_spin -> when (leftTimes) {
                    //免费机会0次
                    0 -> ToastUtil.show("今日该时段抽奖次数已达上限")
                    else -> {
                        if (needVideo) {
                            showBigWheelDialog()
                        } else {
                            spinByVideo()
                        }
                    }
                }
            }
        }
    }

    // 播放激励视频，完成后抽奖
    fun showBigWheelDialog() {
        // spinByVideo runs only from the ad's completion action, after the reward is logged; a
        // failure message goes to EmptyStringCallback and is dropped.
        val ad = VideoAd.create(
            mFragment,
            "大转盘",
            0,
            object : ActionListener {
                override fun onAction() {
                    RewardTracker.track()
                    spinByVideo()
                }
            },
            AdConfig.video
        )

        ad.setFailCallback(EmptyStringCallback)
        ad.showAd()
    }

    /**
     * 根据后端返回内容更新前端视图显示
     */
    fun updateState(remainingTimes: Int, needVideo: Boolean, countdown: Long) {
        // Stored before the null check so the click handler sees the new state even if the views
        // are not bound yet.
        this.needVideo = needVideo
        this.leftTimes = remainingTimes
        // spinButton stays null until the bind step runs.
        if (spinButton == null) {
            return
        }

        ViewUtil.showViews(closeButton, ruleButton)
        // Skips the count text when ActivityGuard rejects the fragment, since getString reads from
        // that fragment.
        if (ActivityGuard.isValid(mFragment)) {
            val defaultString = mFragment.getString(R.string.luck_wheel_left_times)
            val string: String = java.lang.String.format(defaultString, remainingTimes)
            leftTimesText?.text = string
        }

        // 需要观看视频
        if (needVideo) {
            setSpinEnabled(true)
            spinButton?.setImageResource(R.drawable.ic_button_wheel_onlycheckvideo_)
            countdownText?.visibility = View.GONE
        } else {
            // 0次需等待
            if (remainingTimes == 0) {
                spinButton?.setImageResource(R.drawable.ic_button_wheel_nospin_)
                countdownText?.visibility = View.VISIBLE
                startCountdown(countdown)
            }
            // 剩余1+次不需要观看视频
            else {
                // 将抽奖按钮可用状态置为可用
                setSpinEnabled(true)
                spinButton?.setImageResource(R.drawable.ic_button_wheel_spin_)
                countdownText?.visibility = View.GONE
            }
        }
    }

    fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountdown(countdown: Long) {
        // Cancels any running timer first so only one countdown updates the text at a time.
        stopCountdown()
        // 每秒刷新一次倒计时
        countDownTimer = object : CountDownTimer(countdown, 1000) {
            override fun onFinish() {
                if (countdownText !== null) {
                    countdownText?.text = TimeFormatter.format(0)
                    // Shows zero for 500 ms before re-enabling spinning and hiding the countdown.
                    countdownText?.postDelayed(object : Runnable {
                        override fun run() {
                            setSpinEnabled(true)
                            spinButton?.setImageResource(R.drawable.ic_button_wheel_spin_)
                            countdownText?.visibility = View.GONE
                        }
                    }, 500)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (countdownText !== null) {
                    countdownText?.text = TimeFormatter.format(millisUntilFinished)
                }
            }
        }
        countDownTimer?.start()
    }


    /**
     * 领取奖励
     *
     * @param rewardType 奖励类型，为 2 时提示领取成功
     */
    fun claimReward(rewardType: Int) {
        // The server response is used only for rewardType 2, which gets a success toast; other
        // types are claimed without feedback.
        TurnRepository.addTurnReward(rewardType).subscribe(object : BaseObserver<VmTurnGetReward>(wheelOverlay?.disposables) {
            override fun handleValue(value: VmTurnGetReward) {
                when {
                    rewardType == 2 -> {
                        ToastUtil.show("领取成功")
                    }
                }
            }
        })

    }

    fun setSpinEnabled(enabled: Boolean) {
        // Clickability and the listener are toggled together so a disabled button neither reacts
        // nor keeps a handler.
        if (enabled) {
            spinButton?.isClickable = true
            spinButton?.setOnClickListener(clickListener)
        } else {
            spinButton?.isClickable = false
            spinButton?.setOnClickListener(null)
        }
    }

    /**
     * Returns this so the call can be chained on create's result.
     */
    fun setCloseListener(closeListener: Action?): LuckyWheelDialog {
        this.closeListener = closeListener
        return this
    }

    /**
     * 处理抽奖结果：更新转盘状态，并按奖励类型弹出奖励窗
     */
    fun handleBeginReward(rewardData: VmTurnBeginReward) {
        // State is refreshed first so counts and buttons update even when the outcome shows no
        // popup.
        updateState(rewardData.leftTimes, rewardData.needVideo, rewardData.countdown)

        // Maps the server reward type to a popup type: 100 gives 2, 101 gives 3, and any type
        // outside 100 to 103 gives 1; 103 only shows a toast and 102 shows nothing, and both
        // return before the popup. Throws if turnReward is null.
        val rewardType: Int = when (rewardData.turnReward!!.type) {
            100 -> {
                2
            }
            101 -> {
                3
            }
            103 -> {
                ToastUtil.show("感谢参与")
                return
            }
            102 -> {
                return
            }
            else -> {
                1
            }
        }
        // winStyle 为 1 时不弹奖励窗
        if (rewardData.turnReward != null && rewardData.turnReward!!.winStyle == 1) {
            return
        }
        // The wheel is a dialog, a window above the page that holds the popup, so it steps aside
        // (as Dialog.hide does) while the popup shows and comes back when the popup closes.
        val wheelWindow = wheelView?.rootView
        // Ignores the value it receives, restores the hidden wheel, then claims with the mapped
        // type; e.g. a type 100 reward of value 50 opens popup type 2 with 50 and later claims
        // type 2.
        val callback = object : Callback<Int> {
            override fun back(reward: Int?) {
                wheelWindow?.visibility = View.VISIBLE
                claimReward(rewardType)
            }
        }
        // Hidden before the popup is created, so the wheel stays out of sight until the popup's
        // callback shows it again.
        wheelWindow?.visibility = View.GONE
        // The reward popup's callback claims the reward with its popup type.
        RewardOverlay.create(
            mFragment,
            rewardType,
            rewardData.turnReward!!.value,
            callback)
    }

    /**
     * 抽奖规则
     */
    fun showRules() {
        // Returns without showing the rules when the fragment fails ActivityGuard.
        if (ActivityGuard.isInvalid(mFragment)) {
            return
        }
        val config = Overlay.create(R.layout.dialog_wheel_rule)
            .setCancelable(false)

        config.setOnBindListener(object : Overlay.Callback {
            override fun back(dialog: Overlay, root: View) {
                val closeTv = root.findViewById<ImageView>(R.id.tv_close)
                val contentTv = root.findViewById<TextView>(R.id.tv_content)

                val ruleColor = Color.parseColor("#FF60351F")
                val redColor = Color.parseColor("#FFDD0000")
                // The rule text alternates brown and red spans; each setForegroundColor colors the
                // segment appended just before it.
                val builder = SpanUtils.with(contentTv)
                builder.append("1.每次转转盘都可")
                    .setForegroundColor(ruleColor)
                    .append("100%")
                    .setForegroundColor(redColor)
                    .append("获得奖励\n")
                    .setForegroundColor(ruleColor)
                    .append("2.每天有")
                    .setForegroundColor(ruleColor)
                    .append("10次")
                    .setForegroundColor(redColor)
                    .append("转转盘机会\n")
                    .setForegroundColor(ruleColor)
                    .append("3.每日")
                    .setForegroundColor(ruleColor)
                    .append("12点、18点、0点")
                    .setForegroundColor(redColor)
                    .append("将自动重置\n转盘次数")
                    .setForegroundColor(ruleColor)
                    .create();

                // 规则关闭点击
                closeTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // ruleOverlay is read at tap time, so it holds the overlay assigned after
                        // show below.
                        PermissionDialogs.dismiss(ruleOverlay)
                    }
                })
            }
        })

        // Dismissing the rules runs a no-op, so closing them leaves the wheel and its close
        // listener untouched.
        config.setOnDismissListener(NoopCallback)
        config.show(mFragment.activity)

        this.ruleOverlay = config
    }

    /**
     * 请求抽奖结果并转动转盘
     */
    fun spinByVideo() {
        // 关闭按钮和规则按钮隐藏
        ViewUtil.hideViews(closeButton, ruleButton)
        // Close and rule buttons are hidden and the spin button is disabled until
        // handleBeginReward calls updateState, so the wheel cannot be closed or spun again
        // mid-spin.
        setSpinEnabled(false)

        // 抽奖统计
        EventTracker.track("幸运转盘", "视频抽奖")
        TurnRepository.getTurnBeginReward()
            .subscribe(object : BaseObserver<VmTurnBeginReward>(wheelOverlay?.disposables) {
                override fun handleValue(value: VmTurnBeginReward) {
                    //重置并设定目标旋转点
                    for (position in 0 until mTablesData.size) {
                        if (value.turnReward != null) {
                            if (value.turnReward!!.id == mTablesData[position].id) {
                                // The wheel counts its slices from 1, so index 2 is slice 3.
                                wheelView?.setHighlight(position + 1)
                                break
                            }
                        }
                    }
                    // 转盘停止后处理抽奖结果
                    wheelView?.setRotateListener(object : RotateListener {
                        override fun onRotateStart(animator: ValueAnimator?) {}

                        override fun onRotateCancel(imageView: ImageView?) {}

                        override fun onRotateEnd(position: Int, desc: String?) {
                            handleBeginReward(value)
                        }
                    })
                }
            })
    }


    /**
     * 创建转盘弹窗并展示
     */
    companion object {
        /**
         * Throws if frag or data is null; mFragment must be set before showWheel because the bind
         * step and show both read it.
         */
        fun create(frag: BaseFragment?, data: VmWheelData?): LuckyWheelDialog {
            val dialog = LuckyWheelDialog()
            dialog.mFragment = frag!!
            dialog.showWheel(data!!)
            return dialog
        }
    }

}
