/*
 * Data holder extending BaseVm that carries an optional, mutable list of Share entries.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class InviteMode: BaseVm() {
    var invite: MutableList<Share>? = null
}
