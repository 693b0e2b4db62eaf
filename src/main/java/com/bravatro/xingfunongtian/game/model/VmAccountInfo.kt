/*
 * Holds account data for the current user: an invite reward count plus an optional nested UserData
 * record with profile, balance and status flags, both extending BaseVm.
 */
package com.bravatro.xingfunongtian.game.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmAccountInfo : BaseVm() {
    // 邀请奖励
    var inviteReward: Int = 0

    /// 用户信息结构体
    var userData: UserData? = null

    /**
     * userData starts null, so readers must null-check before using these fields; todayAmount is
     * inferred as Int from its 0 default, unlike the Float balance.
     */
    class UserData: BaseVm() {
        /// 用户头像
        var photoUrl: String? = null

        /// 昵称
        var nickName: String? = null

        /// 用户id
        var userId: String? = null

        /// 是否允许邀请好友
        var showInvite: Boolean = false

        /// 余额
        var goldAmount: Float = 0F

        /// 今日收益
        var todayAmount = 0

        /// 是否匿名用户
        var anonymousUser: Boolean = false

        /// 是否受限
        var isRestricted: Boolean = false

        var qQCode: String? = null
    }
}
