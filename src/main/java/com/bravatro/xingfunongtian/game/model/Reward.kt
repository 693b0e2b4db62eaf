/*
 * Parcelable value holding a single gold amount for passing between Android components.
 */
package com.bravatro.xingfunongtian.game.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reward(
    val gold: Int
) : Parcelable
