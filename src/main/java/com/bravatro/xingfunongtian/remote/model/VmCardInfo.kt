/*
 * Scratch-card data: button gold labels, remaining scratches and the reward amount.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmCardInfo : BaseVm() {
    var buttonGolds: List<String>? = null

    /**
     * 剩余刮卡次数
     */
    var leftTimes = 0

    var reward = 0
}
