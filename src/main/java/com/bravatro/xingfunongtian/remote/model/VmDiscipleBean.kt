/*
 * Describes one disciple with id, image, name, creation time and a scaled tribute value.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmDiscipleBean : BaseVm() {
    var discipleId = 0
    var discipleImg: String?=null
    var discipleName: String?=null
    var createTime : Long=0
    var grandMasterId = 0
    /**
     * Divides the stored value by 10000 on read, so 5000 returns 0.5.
     */
    var tributeValue = 0f
        get() = field / 10000
}
