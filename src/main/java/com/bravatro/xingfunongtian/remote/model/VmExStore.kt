/*
 * Bundles a fruits balance and active day count with three lists of exchange items, each list
 * using its own nested item type. All three lists stay null until assigned.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmExStore : BaseVm() {

    // 金币数量
    var fruits = 0
    // 活动天数
    var activeDays = 0
    // 兑换商品 整数
    var list: ArrayList<Fruits>? =null
    // 兑换商品 活动
    var activeList: ArrayList<ActiveFruits>? =null
    // 兑换商品 大额现金
    var proList: ArrayList<ProFruits>? =null

    /**
     * Integer cash amount paired with a price and id.
     */
    class Fruits : BaseVm() {
        var cash = 0
        // 价格
        var price = 0
        var desc: String? =null
        var id = 0
    }

    /**
     * Has no id or cash field, unlike Fruits and ActiveFruits.
     */
    class ProFruits : BaseVm() {
        var desc: String? =null
        var picture: String? =null
        var title: String? =null
        var tag: String? =null
        var price = 0
    }

    /**
     * Carries both a target and a fruit value next to cash.
     */
    class ActiveFruits : BaseVm() {
        // 活动目标价格
        var target = 0
        var desc: String? =null
        var title: String? =null
        var cash = 0
        var fruit = 0
        var id = 0
    }
}
