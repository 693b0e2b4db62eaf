/*
 * Model holding one invite entry's text content and its URL.
 */
package com.bravatro.xingfunongtian.model

class InviteItem: BaseVm() {
    var content: String? = null
    var url: String? = null
}
