/*
 * Holds a sunshine amount and a drop time, both starting at zero.
 */
package com.bravatro.xingfunongtian.game.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmSunshine : BaseVm() {
    /// 阳光数量
    var sunCount: Int = 0

    /// 掉落时间
    var dropTime: Int = 0
}
