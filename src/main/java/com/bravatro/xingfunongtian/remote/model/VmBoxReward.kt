/*
 * Reward data with a remaining count, a value, a type and a countdown, all defaulting to 0.
 */
package com.bravatro.xingfunongtian.remote.model

import com.google.gson.annotations.SerializedName
import com.bravatro.xingfunongtian.model.BaseVm

/**
 * 奖励
 */
class VmBoxReward : BaseVm() {
    /**
     * 剩余个数
     */
    var leftCount = 0

    /**
     * Gson fills this field from either the JSON key "value" or "reward".
     */
    @SerializedName(value = "value", alternate = ["reward"])
    var value = 0

    var type = 0

    var countdown = 0
}
