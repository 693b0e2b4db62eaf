/*
 * Groups a score, name, photo, nullable dayRank, today's and last Rank lists, and RewardConf.
 */
package com.bravatro.xingfunongtian.game.model

data class RankData(
    val score: Int,
    val nickName: String?,
    val photo: String?,
    val dayRank: Int?,
    val todayRank: List<Rank>,
    val lastRank: ArrayList<Rank>,
    val rewardConf: RewardConf
)
