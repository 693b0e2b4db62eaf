/*
 * Holds two integer reward counts, both defaulting to zero.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmDailyTask : BaseVm() {
    var rateReward = 0
    var ppbReward = 0// 剩余金蛋数
}
