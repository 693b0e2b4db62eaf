/*
 * BaseVm model for one entry: jump URL, id, gold, icon, description, rank and duration.
 */
package com.bravatro.xingfunongtian.model

class KingKong : BaseVm() {
    var jumpUrl: String? = null
    var id = 0
    var gold: String? = null
    var icon: String? = null
    var desc: String? = null
    var rank = 0
    //持续时间
    var countDown = 0
}
