/*
 * Holds direct and indirect partner lists, each entry with an avatar URL, a user id and a value.
 * The lists stay null when absent.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

/**
 * 邀请人列表
 */
class VmAllPartner : BaseVm() {
    var directPartner: ArrayList<PartnerBean>? = null
    var inDirectPartner: ArrayList<PartnerBean>? = null

    class PartnerBean {
        var headurl: String? = null
        var userId = 0
        var value = 0
    }
}
