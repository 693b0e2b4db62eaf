/*
 * Holds a card board's used and amount counters, a countdown and a feed of VmLucky cards. isShowAd
 * checks used against adArr, and each VmLucky sorts itself into one of the three TYPE_ constants.
 */
package com.bravatro.xingfunongtian.remote.model

import com.bravatro.xingfunongtian.model.BaseVm

import util.StringUtils

class VmLuckyIndex : BaseVm() {

    companion object
    {
        const val TYPE_NORMAL_CARD = 0
        const val TYPE_LOCK_CARD = 1
        const val TYPE_TASK_CARD = 2
    }


    var used: Int = 0
    var amount: Int = 0
    var scrapingCardNum: Int = 0
    var countDown: Long = 0
    var feed: List<VmLucky>? = null

    // values of "used" at which an ad is shown
    var adArr: List<Int>? = null

    /**
     * True only when adArr is non-null and contains used: adArr [2,5] with used 5 gives true, used
     * 3 gives false, and a null adArr gives false.
     */
    val isShowAd:Boolean
        get() {
            adArr?.let {
                if(it.contains(used)) return true
            }
            return false
        }


    class VmLucky : BaseVm() {
        var index: Int = 0
        var num: Int = 0
        var isUnlock: Int = 0
        var url: String? = null
        var type: Int = 0
        var limitNum:Int = 0

        /**
         * The transient modifier keeps this UI flag out of Java serialization and out of
         * serializers that skip transient fields.
         */
        @Transient
        var isClickVideoBtn: Boolean = false //是否点击播放视频按钮

        /**
         * Any positive isUnlock counts as locked; zero or negative does not.
         */
        fun isLock(): Boolean {
            return isUnlock > 0
        }

        fun itemType():Int
        {
            // A non-empty url wins even on a locked card; e.g. empty url with isUnlock 1 gives
            // TYPE_LOCK_CARD, empty url with 0 gives TYPE_NORMAL_CARD.
            return if(StringUtils.isNotEmpty(url)) TYPE_TASK_CARD else if(isLock()) TYPE_LOCK_CARD else TYPE_NORMAL_CARD
        }
    }
}
