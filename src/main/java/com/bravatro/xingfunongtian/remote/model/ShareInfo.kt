/*
 * Data holder extending BaseVm with a user's nickname, id, head image, QR code, H5 link and
 * background image, all nullable.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

class ShareInfo : BaseVm() {
    var nickName: String? = null
    var userId: String? = null
    var userHeadImg: String? = null
    var shareQrCode: String? = null
    var shareH5: String? = null
    var bgimage: String? = null
}
