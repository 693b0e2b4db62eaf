/*
 * Holds a user's profile: photo, mobile, nickname, creation time, and anonymous and restricted
 * flags.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmUserInfo : BaseVm() {

    var isAnonymous = false

    var photoUrl: String? = null
    var mobile: String? = null
    var nickName: String? = null
    var createTime = 0L
    var isRestricted = false
}
