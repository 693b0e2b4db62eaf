/*
 * Account data holder extending BaseVm: a nullable user id, nickname and photo URL, plus numeric
 * amounts that default to zero.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmAccount : BaseVm() {
    var userId: String? = null
    var nickName: String? = null
    var photoUrl: String? = null
    var todayAmount: Long = 0L
    var goldAmount: Int = 0
    var hashRate: Long = 0
    var dec: Long = 0L
}
