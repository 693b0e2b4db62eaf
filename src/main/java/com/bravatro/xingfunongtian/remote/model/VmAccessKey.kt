/*
 * Data holder extending BaseVm that carries one nullable accessKey string.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmAccessKey: BaseVm() {
    var accessKey: String? = null
}
