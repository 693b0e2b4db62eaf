/*
 * Pairs a list of VmLuckyTask entries with a VmTaskConf holding one integer position.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmLuckyTaskList : BaseVm() {
    var taskConf: VmTaskConf? = null
    var list: List<VmLuckyTask>? = null

    class VmTaskConf : BaseVm() {
        var position: Int = 0
    }
}
