/*
 * Records one exchange entry; cash is a String, createTime a Long.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmExRecord : BaseVm() {
    var cash: String? =null
    var createTime : Long=0
    var description: String? =null
    var userId: String? =null
}
