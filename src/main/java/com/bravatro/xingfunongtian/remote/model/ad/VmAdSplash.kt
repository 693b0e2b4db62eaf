/*
 * Holds splash ad data: an id, an image, a click URL, a skip flag and a Long countdown.
 */
package com.bravatro.xingfunongtian.remote.model.ad

import com.bravatro.xingfunongtian.model.BaseVm

class VmAdSplash : BaseVm() {

    var adId: String? = null

    var imgUrl: String? = null
    var showJump = false
    var countdownTime: Long = 0
    var clkUrl: String? = null

}
