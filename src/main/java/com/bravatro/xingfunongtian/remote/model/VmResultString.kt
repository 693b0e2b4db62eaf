/*
 * Wraps a single nullable string result.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmResultString : BaseVm() {
    // 返回结果
    var result: String? = null
}
