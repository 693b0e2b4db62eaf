/*
 * Shows the daily ranking screen, with the player's own rank in the header and the sorted
 * leaderboard in a list. onInit sets up the click handlers and the RecyclerView, then calls
 * loadTodayRank. That response fills the header, sorts todayRank by count, stores rewardConf and
 * lastRank, refreshes the list, and then calls loadRewardConf. onBind reads rewardConf on every
 * row, so reward text only shows once the first response has arrived. The history button passes
 * the stored rewardConf and lastRank to FragmentRankHistories.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.remote.api.RankApi
import common.Callback
import com.android.base.adapter.BaseAdapter
import com.android.base.controller.ViewBindingFragment
import app.net.BaseObserver
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentRankBinding
import com.bravatro.xingfunongtian.game.model.Rank
import com.bravatro.xingfunongtian.game.model.RankData
import com.bravatro.xingfunongtian.game.model.RankReward
import com.bravatro.xingfunongtian.game.model.RewardConf
import image.ImageLoader
import app.overlay.RankRulerOverlay
import util.ClickGuard
import view.VisibilityHelper

/**
 * 日榜
 */
class FragmentRank : ViewBindingFragment<FragmentRankBinding>(), View.OnClickListener,
    BaseAdapter.ItemBindListener<Rank> {

    /**
     * Assigned inside onInit before loadTodayRank is called, because that call's response calls
     * notifyDataSetChanged on it.
     */
    lateinit var adapter: BaseAdapter<Rank>
    /**
     * The list the adapter is built from. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    val items = mutableListOf<Rank>()

    /**
     * Comes from the latest rank response and is handed to the history screen. It stays null until
     * a response arrives.
     */
    var lastRank: ArrayList<Rank>? = null

    /**
     * Set from the rank response just before the list refresh. While it is null, onBind leaves
     * tvReward untouched.
     */
    var rewardConf: RewardConf? = null

    override fun onInit() {
        binding?.apply {
            iconOne.setOnClickListener(this@FragmentRank)
            iconThree.setOnClickListener(this@FragmentRank)
            iconFour.setOnClickListener(this@FragmentRank)
            rvItems.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context!!, R.drawable.divider_dp_1)?.let { setDrawable(it) }
            })
            rvItems.setHasFixedSize(true)
            rvItems.layoutManager = LinearLayoutManager(context)
            adapter = BaseAdapter(R.layout.item_rank, items)
            adapter.setBindListener(this@FragmentRank)
            rvItems.adapter = adapter
        }

        loadTodayRank()
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: BaseAdapter.BaseViewHolder<Rank>?, data: Rank?) {
        if (holder == null) return

        val ivRank = holder.findView<ImageView>(R.id.ivRank)
        val ivAvatar = holder.findView<ImageView>(R.id.ivAvatar)
        val tvRank = holder.findView<TextView>(R.id.tvRank)
        val tvName = holder.findView<TextView>(R.id.tvName)
        val tvHarvest = holder.findView<TextView>(R.id.tvHarvest)
        val tvReward = holder.findView<TextView>(R.id.tvReward)

        // 排名背景
        if (holder.layoutPosition in 0..2) {
            val drawable = when (holder.layoutPosition) {
                0 -> R.mipmap.h9_social_1
                1 -> R.mipmap.h9_social_2
                2 -> R.mipmap.h9_social_3
                else -> R.mipmap.h9_social_1
            }
            ivRank.setImageResource(drawable)
            VisibilityHelper.setVisible(ivRank)
            VisibilityHelper.setInvisible(tvRank)
        } else {
            VisibilityHelper.setInvisible(ivRank)
            // Positions are 0-based, so position 3 displays "4".
            tvRank.text = "${holder.layoutPosition + 1}"
            VisibilityHelper.setVisible(tvRank)
        }

        data?.apply {
            photo?.let { url ->
                ImageLoader.with(context!!).load(url).into(ivAvatar)
            }

            name?.let { text ->
                tvName.text = text
            }

            // Counts above 9999 are shown in units of ten thousand with one decimal and a "w"
            // suffix, for example 12345 / 10000f = 1.2345, which shows "1.2w". String.format uses
            // the default locale for the decimal mark.
            tvHarvest.text = "${if (count > 9999) String.format("%.1fw", count / 10000f) else count}"

            // Reward rule: a rank within rankLast gets the gold of its matching rankReward entry,
            // ranks past the end of that list get the last entry's gold, and all others get 0. For
            // example, with rankLast 10 and three entries, position 5 (rank 6) gets the third
            // entry and position 10 (rank 11) gets 0.
            rewardConf?.let { reward ->
                var gold = 0
                if (holder.layoutPosition + 1 <= reward.rankLast && reward.rankReward.isNotEmpty()) {
                    if (holder.layoutPosition in 0 until reward.rankReward.size && reward.rankReward.size > holder.layoutPosition) {
                        gold = reward.rankReward[holder.layoutPosition].reward.gold
                    } else {
                        gold = reward.rankReward.last().reward.gold
                    }
                }
                tvReward.text = "$gold"
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRankBinding {
        return FragmentRankBinding.inflate(inflater, container, false)
    }

    fun loadTodayRank() {
        // Each response runs the whole refresh: header first, then the list, then loadRewardConf.
        RankApi.fetchRankData().subscribe(object : BaseObserver<RankData>(callbackList) {
            override fun handleValue(rankData: RankData) {
                rankData?.apply {
                    this@FragmentRank.lastRank = rankData.lastRank
                    binding?.apply {
                        dayRank?.let {
                            tvRank.text = "$it"
                        }

                        photo?.let { photo ->
                            ImageLoader.with(context!!).load(photo).into(avatar)
                        }
                        nickName?.let { name ->
                            tvNick.text = name
                        }
                        tvHarvest.text = "${if (score > 9999) String.format("%.1fw", score / 10000f) else score}"
                        // Applies the same reward rule as onBind to the player's own 1-based
                        // dayRank, turning it into a 0-based position first, so rank 1 reads
                        // rankReward[0].
                        dayRank?.let { rank ->
                            val position = rank - 1
                            var gold = 0
                            if (rank <= rankData.rewardConf.rankLast && rankData.rewardConf.rankReward.isNotEmpty()) {
                                if (position in 0 until rankData.rewardConf.rankReward.size && rankData.rewardConf.rankReward.size > position) {
                                    gold = rankData.rewardConf.rankReward[position].reward.gold
                                } else {
                                    gold = rankData.rewardConf.rankReward.last().reward.gold
                                }
                            }
                            tvReward.text = "$gold"
                        }
                    }

                    // 排序
                    val sorted = todayRank.sortedWith(RankCountComparator())

                    // Stored before notifyDataSetChanged so the rebound rows can read the reward
                    // table.
                    this@FragmentRank.rewardConf = rankData.rewardConf

                    items.clear()
                    items.addAll(sorted)
                    adapter.notifyDataSetChanged()
                }

                // Called only after a rank response, so rewardConf has been set and the apply
                // block can run.
                loadRewardConf()
            }
        })
    }

    fun loadRewardConf() {
        RankApi.fetchRankReward().subscribe(object : BaseObserver<RankReward>(callbackList) {
            override fun handleValue(reward: RankReward) {
                rewardConf?.apply {
                    if (reward.rank > rankLast) {
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Taps that come too quickly after the previous one are dropped.
        if (ClickGuard.isFastClick()) return

        when (v?.id) {
            R.id.iconThree -> {
                close()
            }
            R.id.iconFour -> {
                // If tapped before the first response, both arguments are still null.
                openFragment(FragmentRankHistories.create(rewardConf, lastRank))
            }
            R.id.iconOne -> {
                // Shows RankRulerOverlay over this fragment; the callback ignores the value it
                // receives.
                RankRulerOverlay.create(this, object : Callback<Int?> {
                    override fun back(data: Int?) {
                    }
                })
            }
        }
    }

    /**
     * Sorts in descending order by swapping the operands, so counts 5 and 9 come out as 9, 5.
     */
    class RankCountComparator : Comparator<Rank> {
        override fun compare(o1: Rank, o2: Rank): Int {
            return o2.count.compareTo(o1.count)
        }
    }
}
