/*
 * Mutable Gson model holding gold counters, an image and BubbleData entries read from the
 * "bubbles" key.
 */
package com.bravatro.xingfunongtian.game.model

import com.google.gson.annotations.SerializedName

/**
 * Zero defaults serve Kotlin callers; Gson, lacking a no-arg constructor, may skip them.
 */
data class HomeData(
    @SerializedName("adLine")
    var adLine: Int = 0,
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("curGold")
    var curGold: Int = 0,
    @SerializedName("image")
    var image: String?,
    @SerializedName("maxGold")
    var maxGold: Int = 0,
    @SerializedName("perGold")
    var perGold: Int = 0,
    @SerializedName("bubbles")
    var bubbleData: List<BubbleData>?
)
