/*
 * Holds read and video counters as plain fields, plus a companion flag shared by every instance.
 */
package com.bravatro.xingfunongtian.model

class VmReadNews : BaseVm() {
    var readTime = 0
    var totalTimes = 0
    var totalTimesGot = 0
    var totalTimesLeft = 0
    var availExhausted = false
    var timeCountDown: Long = 0
    var videoTime = 0
    var smallVideoTime = 0
    var amount = 0

    companion object {
        @Transient
        var hasShowTip = false
    }

    /**
     * Clamps a negative remaining count to 0, so -3 gives 0.
     */
    fun totalTimesLeft(): Int {
        return if (totalTimesLeft <= -1) {
            0
        } else totalTimesLeft
    }
}
