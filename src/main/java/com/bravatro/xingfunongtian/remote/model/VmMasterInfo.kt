/*
 * Holds a nickname and a photo URL, starting as empty strings rather than null.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmMasterInfo : BaseVm() {

    var nickName: String? = ""
    var photoUrl: String? = ""
}
