/*
 * Shows the user's task list in a RecyclerView and lets them claim rewards or start tasks from
 * each row's button. Each time the fragment becomes visible, loadTasks fetches tasks from TaskApi,
 * sorts them by state into the shared tasks list and refreshes the adapter. For each row, onBind
 * parses the task's extra JSON into its fields, picks an icon and button background, and either
 * runs a countdown or a wobble animation. Countdown timers are stored in countDownTimers by row
 * position and are cancelled when a row is recycled or bound again. A button click claims the
 * reward when state is 1, or starts the task when state is 0, through a video ad, the browser or
 * closing the screen, and then reloads the list.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.base.adapter.BaseAdapter
import com.android.base.controller.ViewBindingFragment
import app.net.BaseObserver
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.task.BrowserReadTask
import com.bravatro.xingfunongtian.databinding.FragmentTaskBinding
import com.bravatro.xingfunongtian.game.model.Task
import com.bravatro.xingfunongtian.game.model.TaskList
import com.bravatro.xingfunongtian.remote.model.VmResultInt
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.support_tech.browser.BrowserNoActionBar

import analytics.EventTracker
import api.TaskApi
import app.adimage.VideoAd
import app.deeplink.ShortLinkHelper
import app.ui.AnimationUtil
import config.AdConfig
import util.ClickGuard
import common.Callback
import listener.ActionListener
import tracker.RewardTracker

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own item binder, and the adapter holds the same tasks list, so loadTasks
 * changes that list in place and then notifies the adapter.
 */
class FragmentTask : ViewBindingFragment<FragmentTaskBinding>(),
        BaseAdapter.ItemBindListener<Task> {
    /**
     * Compared with a task's h5Jump: type "3_1" tasks with this value go to a video ad instead of
     * the browser, and claiming them logs no tracking event.
     */
    val zkSource = "chuanshanjia"
    private val tasks = mutableListOf<Task>()
    private lateinit var adapter: BaseAdapter<Task>
    /**
     * Keyed by holder layout position, not task id; put replaces any earlier entry, so each
     * position keeps at most one timer.
     */
    private val countDownTimers = SparseArray<CountDownTimer?>()

    override fun inflateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
    ): FragmentTaskBinding {
        return FragmentTaskBinding.inflate(inflater, container, false)
    }

    /**
     * Because binding is set to null here, onInit reads it through a null check.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onInit() {
        val binding = binding ?: return
        binding.leadingImage.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            closeWithAnim(R.anim.none, R.anim.activity_close_anim)
        }
        adapter = BaseAdapter(R.layout.item_count_down, tasks)
        adapter.setBindListener(this)
        // Cancelling on recycle stops a recycled view from being updated by a timer that belonged
        // to its previous row.
        adapter.setRecyclerListener { holder ->
            countDownTimers[holder.layoutPosition]?.cancel()
        }
        binding.rvItems.setHasFixedSize(true)
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.adapter = adapter
    }

    /**
     * Runs on every onVisible and after each successful claim or finished ad task, so the rows
     * follow the server's state.
     */
    private fun loadTasks() {
        TaskApi.getTaskList()
                .subscribe(object : BaseObserver<TaskList>(callbacks) {
                    override fun handleValue(response: TaskList) {
                        if (response == null) return
                        val taskList = response.taskList
                        if (taskList != null) {
                            tasks.clear()
                            // Orders rows as state 1, then 0, then 2, keeping the server order
                            // within each state; for example, states [2,0,1,0] become [1,0,0,2].
                            // Tasks with any other state are dropped.
                            val waitTaskList = taskList.filter { it.state == 1 }
                            val unFinishTaskList = taskList.filter { it.state == 0 }
                            val finishTaskList = taskList.filter { it.state == 2 }
                            if (waitTaskList?.isNotEmpty() == true) {
                                tasks.addAll(waitTaskList)
                            }
                            if (unFinishTaskList?.isNotEmpty() == true) {
                                tasks.addAll(unFinishTaskList)
                            }
                            if (finishTaskList?.isNotEmpty() == true) {
                                tasks.addAll(finishTaskList)
                            }
                            // A full refresh is used because reordering can move every position.
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    override fun onBind(holder: BaseAdapter.BaseViewHolder<Task>?, bean: Task) {
        holder ?: return

        val ivIcon = holder.findView<ImageView>(R.id.iv_task_icon)
        val tvTitle = holder.findView<TextView>(R.id.tv_task_title)
        val tvValue = holder.findView<TextView>(R.id.tv_task_value)
        val tvButton = holder.findView<TextView>(R.id.tv_button)

        // extra is parsed again on every bind, so countdown and the other parsed fields are reset
        // from the JSON whenever the row is shown, provided extra is present and valid.
        if (bean.isZkTask) {
            parseZkExtra(bean)
        } else {
            // 普通任务
            parseNormalExtra(bean)
        }

        // Any type not listed, including "2_3" and "3_1", gets the ad icon.
        val icon = when (bean.type) {
            "2_1" -> R.drawable.img_task_fruit_tree
            "2_2" -> R.drawable.img_task_draw
            "2_4" -> R.drawable.img_task_strongbox
            "2_5" -> R.drawable.img_task_profit
            else -> R.drawable.img_task_ad
        }
        ivIcon.setImageResource(icon)

        val startCountDown: (Long) -> Unit =
                {
                    val countDownTimer = object : CountDownTimer(it, ONE_SECOND) {
                        // When the timer ends, the task is marked claimable locally and the row is
                        // rebound so the state-1 background, wobble and claim click apply; the
                        // catch keeps an out-of-range position from crashing.
                        override fun onFinish() {
                            bean.state = 1
                            tvButton.text = ""
                            tvButton.setBackgroundResource(R.drawable.sp_r_28_b_fe695b_e_ff886b)
                            try {
                                adapter.notifyItemChanged(holder.layoutPosition)
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Displays elapsed time, not remaining time: with it = 90,000 and
                            // millisUntilFinished = 60,000, countDown is 30,000 and the text reads
                            // 00:00:30.
                            val countDown = it - millisUntilFinished
                            val hours = TimeUnit.MILLISECONDS.toHours(countDown)
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(countDown) % 60
                            val seconds = TimeUnit.MILLISECONDS.toSeconds(countDown) % 60
                            tvButton.text =
                                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        }
                    }

                    // 记录 CountDownTimer 一列表缓存内，方便 destroy
                    countDownTimers.put(holder.layoutPosition, countDownTimer)
                    countDownTimer.start()
                }

        // A timer left on this row from its last bind stops writing into it.
        countDownTimers[holder.layoutPosition]?.cancel()
        val bgDrawableRes: Int
        when {
            // A box task still closed (state 0) gets the grey background and a countdown.
            bean.isBoxTask && bean.state == 0 -> {
                startCountDown(bean.countdown)
                bgDrawableRes = R.drawable.sp_r_28_b_d5d5d5_e_dfdfdf
            }
            else -> {
                tvButton.text = ""
                // State 1 (claimable) and state 2 (done) get fixed shapes; any other state gets
                // the to-do image.
                bgDrawableRes = when (bean.state) {
                    1 -> R.drawable.sp_r_28_b_fe695b_e_ff886b
                    2 -> R.drawable.sp_r_28_b_0ece8a_e_2bd5a0
                    // 未完成任务的按钮背景
                    else -> R.mipmap.btn_task_todo
                }
            }
        }
        tvButton.setBackgroundResource(bgDrawableRes)

        // The progress counter appears only when target is positive; for example, count 2 and
        // target 5 give "Title（2/5）".
        val count = bean.count
        val target = bean.target
        val sb = StringBuilder(bean.title)
        if (target > 0) {
            sb.append("（$count/$target）")
        }
        tvTitle.text = sb.toString()
        tvValue.text = bean.rewardMax.toString()

        // The button's tag caches its wobble animator, so binding the same view again reuses that
        // animator instead of creating another.
        var objectAnimator: ObjectAnimator? = null
        try {
            objectAnimator = tvButton.tag as? ObjectAnimator
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            if (bean.state == 1) {
                objectAnimator = AnimationUtil.startWobble(tvButton, 1f, 1f, 7f, 1400)
                tvButton.tag = objectAnimator
            }
            throw e
        }

        when {
            // For state 1, the wobble is created and cached the first time and restarted
            // afterwards. Any other state ends a cached animator, so a view recycled from a
            // claimable row stops wobbling.
            bean.state == 1 -> when (objectAnimator) {
                null -> {
                    objectAnimator =
                            AnimationUtil.startWobble(tvButton, 1f, 1f, 7f, 1400)
                    tvButton.tag = objectAnimator
                }
                else -> objectAnimator.start()
            }
            objectAnimator != null -> objectAnimator.end()
        }

        // The listener uses the bean captured at bind time. State 2 ignores the click, state 1
        // claims the reward and state 0 starts the task.
        tvButton.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            if (bean.state == 2) return@setOnClickListener
            if (bean.state == 1) {
                // Tracking is only sent for tasks where isZkTask is true and h5Jump is not
                // zkSource.
                if (bean.isZkTask and (bean.h5Jump != zkSource)) {
                    EventTracker.track(B_1_DAY_TASK, "直客：${bean.title}去领取")
                }

                when {
                    // Type "2_4" claims through getLimitBox and all other types through
                    // receiveTaskReward; either way, success shows a toast and reloads the list.
                    bean.type == "2_4" -> TaskApi.getLimitBox(bean.taskId)
                            .subscribe(object : BaseObserver<Int>(callbacks) {
                                override fun handleValue(response: Int) {
                                    Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show()
                                    loadTasks()
                                }
                            })
                    else -> TaskApi.receiveTaskReward(bean.taskId)
                            .subscribe(object : BaseObserver<VmResultInt>(callbacks) {
                                override fun handleValue(response: VmResultInt) {
                                    Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show()
                                    loadTasks()
                                }
                            })
                }
            } else if (bean.state == 0) {
                // A state-0 task whose type is not listed here does nothing when clicked.
                when (bean.type) {
                    "2_1" -> runAdTask(B_1_TREE_AD_TASK, bean.taskId, bean.type)
                    "2_2" -> closeWithAnim(R.anim.none, R.anim.activity_close_anim)
                    "2_3" -> openFragment(
                            BrowserNoActionBar.FACTORY.create(ShortLinkHelper.buildShortShareUrl("fragment_game.html")))
                    "3_1" -> handleTask(bean)
                }
            }
        }
    }

    /**
     * Missing keys default to 0. Malformed JSON is logged and leaves the fields as they were.
     */
    private fun parseNormalExtra(bean: Task) {
        bean.extra?.let {
            try {
                val json = JSONObject(it)
                bean.target = json.optInt(TAG_TARGET, 0)
                bean.count = json.optInt(TAG_COUNT, 0)
                bean.countdown = json.optLong(TAG_COUNT_DOWN, 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * stayTime is always set to 60, whatever the JSON holds. jumpTimes is read as a string, and
     * non-numeric text falls back to 1: "3" gives 3, "x" gives 1. inner is read from the
     * TAG_TARGET key and defaults to true.
     */
    private fun parseZkExtra(bean: Task) {
        bean.extra?.let {
            try {
                val json = JSONObject(it)
                bean.inner = json.optBoolean(TAG_TARGET, true)
                val jumpTimes = json.optString(TAG_JUMP_TIMES, "1")
                bean.jumpTimes = jumpTimes.toIntOrNull() ?: 1
                bean.stayTime = 60
                bean.countdown = json.optLong(TAG_COUNT_DOWN, 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When the ad reports its action, the reward is tracked, the task is finished on the server,
     * and the list reloads on success. Ad failures go to EmptyCallback, which ignores them.
     */
    private fun runAdTask(source: String, taskId: Int, type: String) {
        val videoAd = VideoAd.create(this, source, 0, object : ActionListener {
            override fun onAction() {
                RewardTracker.track()
                TaskApi.finishTask(taskId, type)
                        .subscribe(object : BaseObserver<VmResultString>(callbacks) {
                            override fun handleValue(response: VmResultString) {
                                loadTasks()
                            }
                        })
            }
        }, AdConfig.video)
        videoAd.setFailCallback(EmptyCallback)
        videoAd.showAd()
    }

    /**
     * Only type "3_1" is handled, and a null h5Jump makes the click do nothing.
     */
    private fun handleTask(task: Task) {
        when (task.type) {
            "3_1" -> {
                val h5Jump = task.h5Jump ?: return
                when (h5Jump) {
                    zkSource -> {
                        // 穿山甲
                        runAdTask(B_1_ZK_AD_TASK, task.taskId, task.type)
                    }
                    else -> {
                        EventTracker.track(B_1_DAY_TASK, "直客：${task.title}去完成")

                        val stayTime = task.stayTime
                        val taskId = task.taskId
                        val type = task.type
                        val rewardMin = task.rewardMin
                        val rewardMax = task.rewardMax
                        val jumpTimes = task.jumpTimes
                        // The browser screen receives the URL along with the task's stay time, id,
                        // type, reward range and jump times.
                        openFragment(BrowserReadTask.create(this, h5Jump, stayTime, taskId, type, rewardMin, rewardMax, 1, jumpTimes!!))
                    }
                }
            }
        }
    }

    /**
     * Reloading each time the fragment becomes visible refreshes the rows after returning from an
     * ad, the browser or another screen.
     */
    override fun onVisible() {
        super.onVisible()
        loadTasks()
    }

    /**
     * A no-op failure handler for video ads.
     */
    object EmptyCallback : Callback<String?> {
        override fun back(value: String?) {}
    }

    /**
     * Holds the JSON keys read from extra, the one-second tick interval, and the labels used for
     * event tracking and ad sources.
     */
    companion object {
        private const val TAG_COUNT_DOWN = "countdown"
        private const val TAG_TARGET = "target"
        private const val TAG_COUNT = "count"
        private const val TAG_JUMP_TIMES = "jumpTimes"
        private const val ONE_SECOND = 1000L
        private const val B_1_DAY_TASK = "每日任务"
        private const val B_1_TREE_AD_TASK = "每日视频任务"
        private const val B_1_ZK_AD_TASK = "穿山甲视频任务"
    }
}
