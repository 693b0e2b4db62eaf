/*
 * Holds one dated cooperation record for a user, with two of its values scaled down when read.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmCooperRecord : BaseVm() {
    var selfValue = 0
    var dateMark: String? = null
    var partnerValue = 0
    /**
     * The getter divides the stored value by 10000, so 25000 reads back as 2.5; prenticeValue
     * below does the same.
     */
    var discipleValue = 0f
        get() = field / 10000
    var prenticeValue = 0f
        get() = field / 10000
    var userId = 0
}
