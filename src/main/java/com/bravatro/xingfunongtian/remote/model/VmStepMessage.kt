/*
 * Holds step statistics as integers and builds display text for distance, calorie and time on each
 * read, creating a new formatter per call.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

import util.TimeFormatter

import java.text.DecimalFormat

class VmStepMessage : BaseVm() {

    var stepCount = 0    // 步数
    var userId: String? = null
    var calorie: Int = 0 // 卡路里
    var distance: Int = 0// 总距离
    var stepTime: Int = 0// 总时长

    var stepReward = 0

    val distanceText: String?
        get() {
            // Distance is kept in tenths of a kilometre, so 123 formats as 12.3公里, with at most
            // two decimals.
            val formatter = DecimalFormat("#.##公里")
            return formatter.format(distance * 1f / 10)
        }

    val calorieText: String?
        get() {
            // Calorie is likewise in tenths, so 45 formats as 4.5千卡.
            val formatter = DecimalFormat("#.##千卡")
            return formatter.format(calorie * 1f / 10)
        }

    val stepTimeText: String?
        get() {
            // stepTime counts minutes, so 135 gives 2 hours and 15 minutes, each passed through
            // TimeFormatter.pad.
            val minutes = stepTime % 60
            val hours = stepTime / 60
            return "${TimeFormatter.pad(hours)}时${TimeFormatter.pad(minutes)}分"
        }
}
