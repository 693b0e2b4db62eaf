/*
 * Holds a prize wheel's state: its countdown, remaining tries, whether a video is needed, and its
 * items with rate, type, value and style.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmWheelData : BaseVm() {
    var countdown = 0L
    var leftTimes = 0
    var needVideo = false
    var tables: ArrayList<WheelItemData>? = null

    class WheelItemData : BaseVm() {
        var id = 0
        var rate = 0
        var type = 0
        var value = 0
        var winStyle = 0
    }
}
