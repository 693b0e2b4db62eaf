/*
 * Holds a ret code and a nullable list of ADInfo entries.
 */
package com.bravatro.xingfunongtian.remote.model.ad

import com.bravatro.xingfunongtian.model.BaseVm

class VmAd3rd : BaseVm() {

    var ret = 0
    var adInfo: List<ADInfo>? = null

}
