/*
 * Shows an earlier leaderboard that another screen passes in as fragment arguments, together with
 * the reward table to apply to it. onInit reads and sorts the list before the adapter is created,
 * so the first layout already has the rows and no refresh call is needed. onBind uses the same
 * rank images, count formatting and reward rule as the daily screen. It also clears the avatar and
 * name when they are null, so recycled rows do not keep another player's values.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import common.Callback
import com.android.base.adapter.BaseAdapter
import com.android.base.controller.ViewBindingFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentRankHisitoriesBinding
import com.bravatro.xingfunongtian.game.model.Rank
import com.bravatro.xingfunongtian.game.model.RewardConf
import image.ImageLoader
import app.overlay.RankRulerOverlay
import util.ClickGuard
import view.VisibilityHelper

class FragmentRankHistories : ViewBindingFragment<FragmentRankHisitoriesBinding>(), View.OnClickListener,
    BaseAdapter.ItemBindListener<Rank> {

    /**
     * Read from arguments in onInit. While it is null, onBind leaves tvReward untouched.
     */
    var rewardConf: RewardConf? = null
    val items = mutableListOf<Rank>()
    lateinit var adapter: BaseAdapter<Rank>

    companion object {
        // Builds the fragment with its inputs under the "rankConfig" and "rankHistories" keys,
        // which onInit reads back. Either value may be null; a null list leaves the screen empty.
        fun create(rewardConf: RewardConf?, history: ArrayList<Rank>?): FragmentRankHistories {
            val fragment = FragmentRankHistories()
            val bundle = Bundle()
            bundle.putParcelable("rankConfig", rewardConf)
            bundle.putParcelableArrayList("rankHistories", history)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onInit() {
        rewardConf = arguments?.getParcelable("rankConfig")
        // If there is no list under the key, items stays empty and the list shows no rows.
        arguments?.getParcelableArrayList<Rank>("rankHistories")?.let { list ->
            // 排序
            val sorted = list.sortedWith(HistoryCountComparator())

            items.clear()
            items.addAll(sorted)
        }

        binding?.apply {
            iconOne.setOnClickListener(this@FragmentRankHistories)
            iconTwo.setOnClickListener(this@FragmentRankHistories)
            iconThree.setOnClickListener(this@FragmentRankHistories)
            rvItems.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context!!, R.drawable.divider_dp_1)?.let { setDrawable(it) }
            })
            rvItems.setHasFixedSize(true)
            rvItems.layoutManager = LinearLayoutManager(context)
            // Created after items is filled, so no notify call is needed here.
            adapter = BaseAdapter(R.layout.item_rank, items)
            adapter.setBindListener(this@FragmentRankHistories)
            rvItems.adapter = adapter
        }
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
            tvRank.text = "${holder.layoutPosition + 1}"
            VisibilityHelper.setVisible(tvRank)
        }

        data?.apply {
            // When the photo is null, the avatar is cleared so a recycled row does not show the
            // previous player's image.
            photo?.let { url ->
                ImageLoader.with(context!!).load(url).into(ivAvatar)
            } ?: ImageLoader.with(context!!).clear(ivAvatar)

            // Set to an empty string when the name is null, for the same recycling reason.
            tvName.text = name ?: ""

            // For example, 25000 shows as "2.5w", while 9999 shows as "9999".
            tvHarvest.text = "${if (count > 9999) String.format("%.1fw", count / 10000f) else count}"

            // The reward table passed to create is applied to these rows. Ranks within rankLast
            // but past the table's end get the last entry's gold, and ranks past rankLast get 0.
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

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRankHisitoriesBinding {
        return FragmentRankHisitoriesBinding.inflate(inflater, container, false)
    }

    /**
     * Orders rows by count, highest first. Ties keep their incoming order because sortedWith is
     * stable.
     */
    class HistoryCountComparator : Comparator<Rank> {
        override fun compare(o1: Rank, o2: Rank): Int {
            return o2.count.compareTo(o1.count)
        }
    }

    override fun onClick(v: View?) {
        // Taps that come too quickly after the previous one are dropped.
        if (ClickGuard.isFastClick()) return

        when (v?.id) {
            R.id.iconThree -> {
                close()
            }
            R.id.iconFour -> {
            }
            R.id.iconOne -> {
                RankRulerOverlay.create(this, object : Callback<Int?> {
                    override fun back(data: Int?) {
                    }
                })
            }
        }
    }
}
