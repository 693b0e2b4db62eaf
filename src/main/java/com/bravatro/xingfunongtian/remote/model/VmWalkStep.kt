/*
 * Holds a walking-step payload: the step count, bubbles with an amount and state, and a step
 * ladder of amount-per-step tiers plus a ladder index.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmWalkStep : BaseVm() {
    var stepCount = 0
    var bubbleList: List<VmBubble>? = null
    var ladderIndex = 0
    var stepLadder: List<VmStepLadder>? = null
    var stepMessage: VmStepMessage? = null

    class VmBubble : BaseVm() {
        var amount = 0
        var state = 0
    }

    class VmStepLadder : BaseVm() {
        var amount = 0
        var id = 0
        var step = 0
    }
}
