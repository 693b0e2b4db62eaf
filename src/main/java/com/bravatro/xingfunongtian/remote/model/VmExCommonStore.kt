/*
 * Describes one store item, with cash as a Float next to integer price, type and target values.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmExCommonStore : BaseVm() {
    var tag: String? =null
    var cash = 0f
    var price = 0
    var desc: String? =null
    var id = 0
    var picture: String? =null
    var title: String? =null
    var type = 0
    var target = 0
}
