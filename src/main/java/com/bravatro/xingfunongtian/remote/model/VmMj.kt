/*
 * Holds one boolean flag isAndroidPass, false until set.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmMj : BaseVm() {
    var isAndroidPass: Boolean = false
}
