/*
 * Carries a reward type and its amount as plain integers.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmTurnGetReward : BaseVm() {

    var type = 0

    var reward = 0
}
