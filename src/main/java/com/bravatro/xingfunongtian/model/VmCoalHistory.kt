/*
 * Fields of one trade record: type, creation time, direction, and coal and fragment amounts.
 */
package com.bravatro.xingfunongtian.model

//交易历史对象
class VmCoalHistory : BaseVm() {
    var trans_type: String? = null
    var created: String? = null
    var direction = 0
    var coal_num: String? = null
    var frag_num: String? = null
}
