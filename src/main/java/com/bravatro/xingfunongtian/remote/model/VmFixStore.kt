/*
 * Holds a countdown integer and a nested FixShopBean that declares no members.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmFixStore : BaseVm() {
    var troubleCountdown = 0
    // 车间
    var fixShop: FixShopBean? =null

    class FixShopBean {
    }
}
