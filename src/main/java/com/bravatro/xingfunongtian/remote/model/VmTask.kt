/*
 * Identifies a task by its id along with its gold value.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmTask : BaseVm() {

    var taskId: String? = null
    var gold = 0
}
