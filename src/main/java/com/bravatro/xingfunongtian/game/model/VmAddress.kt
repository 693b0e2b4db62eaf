/*
 * Holds a delivery address as recipient, phone and region fields, all nullable strings that start
 * as null.
 */
package com.bravatro.xingfunongtian.game.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmAddress : BaseVm() {
    // 收件人
    var name: String? = null

    // 手机号码
    var phone: String? = null

    // 省份
    var province: String? = null

    // 城市
    var city: String? = null

    // 县/区
    var county: String? = null

    // 详细地址
    var detail: String? = null
}
