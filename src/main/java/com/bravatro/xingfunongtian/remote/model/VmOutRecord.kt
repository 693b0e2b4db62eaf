/*
 * Holds one cash record: user id, Long creation time, a Float cash amount and a description.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

/**
 * createTime: 0
 * cash: 0.0
 * description: "string"
 * userId: 0
 */
class VmOutRecord : BaseVm() {
    var userId: Int = 0
    var createTime: Long = 0
    var cash: Float = 0f
    var description: String? = null
}
