/*
 * Holds invite statistics: three Long rates, valid prentice and disciple counts, and an optional
 * Master record.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmInvitePage : BaseVm() {
    var discipleRate: Long = 0
    var prenticeRate: Long = 0
    var validPrenticeNum: Int = 0
    var validDiscipleNum: Int = 0
    var myMaster: Master? = null
    var userRate: Long = 0

    /**
     * Declared inner, so each instance needs an enclosing VmInvitePage and keeps a reference to
     * it, unlike the nested Master in VmIncome.
     */
    inner class Master : BaseVm() {
        var currentGrade: Int = 0
        var yesterdayGold: Int = 0
        var masterName: String? = null
        var masterImg: String? = null
    }
}
