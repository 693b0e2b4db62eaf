/*
 * Parcelable pair of a Reward and a rank, so it can travel in Bundles.
 */
package com.bravatro.xingfunongtian.game.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Conf(val reward: Reward, val rank: Int) : Parcelable
