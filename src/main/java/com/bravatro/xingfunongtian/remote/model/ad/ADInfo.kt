/*
 * Groups one ad's ids, apiType billing code and an optional ADExt payload.
 */
package com.bravatro.xingfunongtian.remote.model.ad

import com.bravatro.xingfunongtian.model.BaseVm

class ADInfo : BaseVm() {
    var id: String? = null
    var type // 定义的功能类
            = 0
    var adId: String? = null
    var apiType // 0--代表不使用广告，1--CPC，2--CPD
            = 0
    var ext // 广告包
            : ADExt? = null

    /**
     * This is true only for apiType 2, so 0 and 1 give false.
     */
    val isApiDownload: Boolean
        get() = API_CPD == apiType

    companion object {
        const val API_CPC = 1
        const val API_CPD = 2
        const val API = 6
    }
}
