/*
 * Pairs a rate count with an optional list of credit entries.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmRateInfo : BaseVm() {

    var rateCount = 0L
    var rateList: List<VmCreditInfo>? = null

}
