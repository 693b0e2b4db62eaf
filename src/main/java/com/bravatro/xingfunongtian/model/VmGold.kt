/*
 * BaseVm model that pairs an integer gold amount with a type string.
 */
package com.bravatro.xingfunongtian.model

class VmGold: BaseVm() {
    var gold = 0
    var type: String? = null
}
