/*
 * Holds wallet figures: an amount with max, min and cashTimes.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmWalletData : BaseVm() {
    /** 金额 */
    var amount = 0
    var max = 0
    var min = 0
    var cashTimes = 0
}
