/*
 * Describes one ad slot: its network channel code, a position id, the slot name that VmAdConfig's
 * getters match on, and a numeric type exposed as text through type().
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

/**
 * 广告具体的ID名称
 */
class VmAdInfo : BaseVm() {
    /**
     * Expected to hold one of the CHANNEL_ codes 1 to 4. It stays 0 when the data gives no value.
     */
    var channel = 0
    var posId: String? = null
    var posName: String? = null
    var type = 0

    /**
     * Converts the int to decimal text, so type 2 gives "2" and unset gives "0". It never yields
     * null.
     */
    override fun type(): String? {
        return type.toString()
    }

    companion object {
        const val CHANNEL_TT = 1    // 头条
        const val CHANNEL_GDT = 2   // 优量汇
        const val CHANNEL_BAIDU = 3 // 百度
        const val CHANNEL_API = 4 // 后台服务端

        /**
         * The PN_ values are the posName keys VmAdConfig compares each entry against.
         */
        @JvmField
        val PN_SPLASH: String? = "fragment_splash"
        @JvmField
        val PN_FIXED: String? = "fixed"
        @JvmField
        val PN_POPUP: String? = "popup"
        @JvmField
        val PN_DOUBLE: String? = "double"
        @JvmField
        val PN_EXCHANGE: String? = "exchange"
        @JvmField
        val PN_VIDEO_TASK: String? = "videoTask"
        @JvmField
        val PN_VIDEO_LUCKY: String? = "scratchCard"
        @JvmField
        val PN_VIDEO_LUCKY2: String? = "scratchCard2"
        @JvmField
        val PN_DEFAULT_VIDEO: String? = "defaultVideo"
        @JvmField
        val PN_DEFAULT_SPLASH: String? = "defaultSplash"
        @JvmField
        val PN_DEFAULT_IMAGE: String? = "defaultImage"
        @JvmField
        val PN_DEFAULT_SPLASH2: String? = "defaultSplash2"
    }
}
