/*
 * Holds remaining times, a video flag, a countdown and a nullable reward described by nested
 * BeginData with id, style, value, type and rate.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmTurnBeginReward : BaseVm() {

    var leftTimes = 0
    var needVideo = false

    var turnReward: BeginData? = null
    var countdown = 0L

    class BeginData : BaseVm() {
        var id = 0
        var winStyle = 0
        var value = 0
        var type = 0
        var rate = 0
    }
}
