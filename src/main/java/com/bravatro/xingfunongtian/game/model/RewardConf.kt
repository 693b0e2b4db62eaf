/*
 * Parcelable reward configuration that pairs a rank value with an array of Conf entries,
 * overriding equality and hashing so two instances match by array contents.
 */
package com.bravatro.xingfunongtian.game.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardConf(
    val rankLast: Int,
    val rankReward: Array<Conf>
) : Parcelable {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RewardConf

        if (rankLast != other.rankLast) return false
        if (!rankReward.contentEquals(other.rankReward)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rankLast
        // Combines both fields with the usual 31 multiplier and uses contentHashCode, so the hash
        // agrees with the content-based equals.
        result = 31 * result + rankReward.contentHashCode()
        return result
    }
}
