/*
 * Parcelable per-user entry, listed in RankData, with id, gold, count, name and photo.
 */
package com.bravatro.xingfunongtian.game.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Rank(
    val userId: Long,
    val gold: Int,
    val count: Int,
    val name: String?,
    val photo: String?
) : Parcelable
