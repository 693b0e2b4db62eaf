package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

/**
 * Wraps a single true/false result, which reads false until assigned.
 */
class VmResultBoolean : BaseVm() {
    // 返回结果
    var result: Boolean = false
}
