/*
 * Holds one contribution entry with its amount, creation time, description and owning user.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

// 贡献值信息
class VmCreditInfo : BaseVm() {


    var amount: Long=0            // 贡献值量
    var createTime: Long=0 // 创建时间
    var description: String? = null// 信息描述
    var userId: String? = null    // 关联用户

    companion object {

        /**
         * Builds a new filled-in instance on each call; only createTime varies, taken as current
         * epoch milliseconds.
         */
        fun mock(): VmCreditInfo {
            val info = VmCreditInfo()
            info.amount = 100L
            info.createTime = System.currentTimeMillis()
            info.description = "随便写写"
            info.userId = "1"
            return info
        }

    }
}
