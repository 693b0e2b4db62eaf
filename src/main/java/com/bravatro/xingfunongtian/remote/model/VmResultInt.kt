/*
 * Wraps a single integer result, zero until set.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmResultInt : BaseVm() {
    // 返回结果
    var result: Int = 0
}
