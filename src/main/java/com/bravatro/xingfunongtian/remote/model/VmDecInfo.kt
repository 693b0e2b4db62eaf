/*
 * Groups VmCreditInfo entries with a total; decCount is stored, not summed from decList.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmDecInfo : BaseVm() {

    var decList: List<VmCreditInfo>?=null    // 	贡献值列表
    var decCount: Long =0                   // 贡献值总量
}
