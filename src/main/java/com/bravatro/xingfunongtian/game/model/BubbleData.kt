/*
 * Gson model of one bubble; gold is read from either a "gold" or "reward" key.
 */
package com.bravatro.xingfunongtian.game.model

import com.google.gson.annotations.SerializedName

data class BubbleData(
    val id: Int,
    @SerializedName(value = "gold", alternate = ["reward"]) val gold: Int,
    val countdown: Long)
