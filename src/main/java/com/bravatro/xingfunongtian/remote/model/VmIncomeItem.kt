/*
 * Holds one income entry: partner, prentice and disciple amounts, their total, and a Long creation
 * time.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmIncomeItem : BaseVm() {
    var partnerMoney: Int = 0
    var prenticeMoney: Int = 0
    var total: Int = 0
    var discipleMoney: Int = 0
    var createTime: Long = 0
}
