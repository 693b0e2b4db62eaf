/*
 * Gold reward payload with a claim count and an optional nested egg tally of count and total.
 */
package com.bravatro.xingfunongtian.model

/**
 * @description:金币奖励
 */
class CircleRewardGold : BaseVm() {
    /**
     * 金币
     */
    var gold = 0

    /**
     * 表示本金蛋轮本环节已领取次数
     */
    var circleAwardTimes = 0
    var goldenEggCount: CircleGoldenEgg? = null

    class CircleGoldenEgg : BaseVm() {
        var count = 0
        var total = 0
    }
}
