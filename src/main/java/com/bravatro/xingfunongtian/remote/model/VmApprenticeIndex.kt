/*
 * One apprentice record with ids, name, avatar, timestamps, status and contribution. tributeValue
 * is divided on each read, so a stored 25000 reads as 2.5.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmApprenticeIndex : BaseVm() {
    var prenticeId = 0        // 徒弟用户id

    var prenticeImg: String? = null

    /** 拜师时间戳  */
    var createTime: Long = 0

    var updateTime: Long = 0

    var prenticeName: String? = null

    /**
     * 此徒弟的贡献值，读取时除以10000
     */
    var tributeValue = 0f
        get() = field / 10000f

    /** 目前状态  */
    var status = 0

    var masterId = 0
}
