/*
 * Maps a rank to a gold amount, read from "gold" or "reward".
 */
package com.bravatro.xingfunongtian.game.model

import com.google.gson.annotations.SerializedName

data class RankReward(
    val rank: Int,
    @SerializedName(value = "gold", alternate = ["reward"]) val gold: Int,
)
