/*
 * Carries a ranking payload: the current user's score, rank, photo and name, two lists of
 * DropListBody rows for today and the previous period, and a Rewardconfig whose RankReward entries
 * pair each rank with its reward.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmDropRankList : BaseVm() {

    var score = 0
    var dayRank = 0
    var photo: String?=null
    var nickName: String?=null
    var todayRank: ArrayList<DropListBody>?=null
    var lastRank: ArrayList<DropListBody>?=null
    var rewardConf: Rewardconfig?=null

    /**
     * One ranking row with a user's id, name, photo, water count and reward.
     */
    class DropListBody : BaseVm() {
        var reward = 0
        var userId = 0
        var waterCount = 0
        var photo: String?=null
        var name: String?=null
    }

    class Rewardconfig : BaseVm() {
        var rankLast = 0
        var rankReward: ArrayList<RankReward>?=null
    }

    class RankReward : BaseVm() {
        var reward = 0
        var rank = 0
    }
}
