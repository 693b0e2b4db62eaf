/*
 * Holds a page number and a gold count, both integers defaulting to zero.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmPage : BaseVm() {

    var page: Int = 0

    var gold: Int = 0
}
