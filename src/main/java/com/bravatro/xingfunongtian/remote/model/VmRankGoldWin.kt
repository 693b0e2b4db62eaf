/*
 * Carries a rank position together with its gold count, both defaulting to zero.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmRankGoldWin : BaseVm() {

    var rank = 0

    /** 金币数*/
    var gold = 0
}
