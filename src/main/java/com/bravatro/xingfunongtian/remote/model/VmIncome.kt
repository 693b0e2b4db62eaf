/*
 * Mutable income summary with top-level counters and nested BaseVm records for ladder, daily
 * counts, today's and yesterday's earnings, a bonus schedule and a master, plus a list of
 * VmApprenticeIndex friends.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmIncome : BaseVm() {
    /**
     * Every nested record and friendList is nullable and starts null, so readers must null-check
     * each one before reading its fields.
     */
    var bonusDragonSchedule: BonusDragonSchedule? = null
    var apprenticeCountToday: Int = 0
    var partnerTotalIncome: Long = 0
    var countDay: CountDay? = null
    var discipleCountToday: Int = 0
    var master: Master? = null
    var validFriendNum: Int = 0
    var totalNum: Int = 0
    var ladder: Ladder? = null
    var today: Today? = null
    var partnerFriendsCountToday: Int = 0
    var yesterday: Yesterday? = null
    var friendList: List<VmApprenticeIndex>? = null

    class Ladder : BaseVm() {
        var money: Int = 0

        var ladder: Int = 0
        var multiply: String? = null
    }

    class CountDay : BaseVm() {
        var prenticeCount: Long = 0
        var discipleCount: Long = 0
        var total: Long = 0
    }


    /**
     * Today keeps its per-source money as Long but total as Int, while Yesterday uses Int for
     * every field.
     */
    class Today : BaseVm() {
        var prenticeMoney: Long = 0
        var total: Int = 0
        var discipleMoney: Long = 0
        var partnerMoney: Long = 0
    }

    class Yesterday : BaseVm() {
        var prenticeMoney: Int = 0
        var total: Int = 0
        var discipleMoney: Int = 0
    }

    class BonusDragonSchedule : BaseVm() {
        var prentice: String? = null
        var disciple: String? = null
        var other: String? = null
        var schedule: Int = 0
    }

    class Master : BaseVm() {
        var status: Int = 0
        var yesterdayGold: Int = 0
        var masterId: Int = 0
        var currentGrade: Int = 0
        var masterImg: String? = null
        var masterName: String? = null
    }
}
