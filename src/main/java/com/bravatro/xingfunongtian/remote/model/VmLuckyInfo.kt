/*
 * Holds an integer amount and a lucky flag, defaulting to zero and false.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmLuckyInfo : BaseVm() {
    var amount: Int = 0
    var lucky: Boolean = false
}
