/*
 * Holds a share link and its accompanying text, both nullable.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class VmShareUrl : BaseVm() {

    var url: String? = null
    var content: String? = null
}
