/*
 * Share entry whose stored URL is only handed out after ShareUrlBuilder appends common parameters.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm
import app.deeplink.ShareUrlBuilder

class Share : BaseVm() {
    private var shareUrl: String? = null
    var imgurl: String? = null
    var channel: String? = null

    fun getShareUrl(): String? {
        // Throws NullPointerException when shareUrl is null.
        return ShareUrlBuilder.create(shareUrl!!).run {
            appendCommonParams()
            build()
        }
    }
}
