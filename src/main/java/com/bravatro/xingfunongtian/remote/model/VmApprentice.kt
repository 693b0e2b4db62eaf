/*
 * Holds the apprentice entries plus apprenCount and validFriendCondition numbers. The list stays
 * null when absent.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

/**
 * 徒弟列表
 */
class VmApprentice : BaseVm() {
    var friendList: ArrayList<VmApprenticeIndex>? = null
    var apprenCount = 0
    var validFriendCondition = 0
}
