/*
 * Holds a master's nickname and image, both nullable and initially null.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmMyMaster: BaseVm() {

    var masterNick: String? = null
    var masterImage: String? = null
}
