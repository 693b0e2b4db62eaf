/*
 * Holds flags, counters and default texts and extends BaseVmAndRemember. The companion returns the
 * recalled instance, or a fresh one with these defaults.
 */
package com.bravatro.xingfunongtian.remote.model

import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.model.BaseVmAndRemember

class VmConf : BaseVmAndRemember() {

    var marketReview = false
    var isPartner = false
    var zhike = false
    var ttDrawAdClickChance = false

    var remote = false
    var isShow = false
    var hotTime = 150
    var adSkipTimes = 0
    var multiAdDistance = 0 //间隔
    var showInsertAd = false
    var insertSkipTimes = 0
    var splashAdTimeOut=2200L

    var isShowTable = false

    var newUser = true //是否是新用户
    var realNameAuthentication: String? = "徒弟猪猪等级达到6级且完成实名认证（首次提现成功即算完成实名）"
    var friendDescription: String? = "未达到6级或未完成实名"
    var invitePageDescription: String? = "有效徒弟定义：徒弟猪猪等级达到6级且完成实名认证（首次提现成功即算完成实名）"


    companion object {
        /**
         * When Pref.recall yields null, this falls back to a new VmConf with the defaults above,
         * so the result is never null.
         */
        fun rememberedNN(): VmConf {
            return Pref.recall(VmConf::class.java) ?: VmConf()
        }
    }
}
