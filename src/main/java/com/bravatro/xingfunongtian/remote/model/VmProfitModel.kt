/*
 * Holds profit and invitation data; the four tribute and income values are stored raw and divided
 * by 10000 on every read.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmProfitModel : BaseVm() {

    /**
     * Java callers see this getter as isInvited.
     */
    @get:JvmName("isInvited")
    var invited = false
    var amount = 0f
    /**
     * A raw 25000 reads back as 2.5, while the setter stores its argument unscaled.
     */
    var discipleTribute = 0f
        get() = field / 10000f
    var apprenTribute = 0f
        get() = field / 10000f
    var yearIncome = 0f
        get() = field / 10000f
    var income = 0f
        get() = field / 10000f

    var friendCount = 0

    var masterImage: String? = null
    var masterNick: String? = null
}
