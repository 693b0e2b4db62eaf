/*
 * Mutable BaseVm subclass with id, rank, countdown and nullable texts; its gold is a String, not
 * an Int.
 */
package com.bravatro.xingfunongtian.game.model

import com.bravatro.xingfunongtian.model.BaseVm

class KingKong : BaseVm() {
    var countDown = 0            // 倒计时
    var desc: String? = null     // 描述
    var gold: String? = null
    var icon: String? = null    // 图标
    var id = 0
    var jumpUrl: String? = null // 跳转路径
    var rank = 0

}
