/*
 * Holds partner recruitment counts and a nullable list of task progress entries, each a nested
 * model.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

import java.util.ArrayList

class VmRecruitPartner : BaseVm() {
    var validFruitCount = 0

    var apprenCount = 0

    // 任务进度列表
    var list: ArrayList<PartnerTaskModel>? = null


    /**
     * Each entry pairs a target number with its status, reward number and prize image.
     */
    class PartnerTaskModel : BaseVm() {
        // 任务id
        var id = 0

        // 目标数字
        var target = 0

        var status = 0

        // 奖励数字
        var reward = 0

        // 奖品图片url
        var imgUrl: String? = null
    }

}
