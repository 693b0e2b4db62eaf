/*
 * Data holder for a gold reward; circel defaults to 2.
 */
package com.bravatro.xingfunongtian.model

class CircleGold : BaseVm() {
    /**
     * 红包
     */
    var gold = 0

    /**
     * 几合一奖励
     */
    var circel = 2
}
