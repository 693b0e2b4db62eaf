/*
 * Pairs a nullable reward string with an integer countdown.
 */
package com.bravatro.xingfunongtian.game.model

data class BubbleReward(
    val reward: String?,
    val countdown: Int
)
