/*
 * Holds app settings as mutable fields with defaults, and saves or loads a whole instance through
 * Pref using the Rememberable methods. remember and forget hand this instance to Pref, and
 * rememberKey supplies the class name as its key. The companion reads a stored copy back, either
 * nullable or falling back to a fresh default instance.
 */
package com.bravatro.xingfunongtian.remote.model

import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.model.AdVideoShow
import com.bravatro.xingfunongtian.model.BaseVm
import com.bravatro.xingfunongtian.model.CircleGold
import com.bravatro.xingfunongtian.model.CircleRewardGold
import com.bravatro.xingfunongtian.model.CircleTime
import com.bravatro.xingfunongtian.model.GoldenEgg
import com.bravatro.xingfunongtian.model.VmGold

class VmConfig : BaseVm(), Pref.Rememberable {

    var ttdrawCountDown = 0

    /**
     * 关闭看视频得钻石
     */
    var closeWinVideo = 0

    var entry: Boolean = false

    /**
     * 影视广告展示
     */
    var adVideoShow: AdVideoShow? = null

    var noticeBoard: Boolean = false

    /**
     * 今日限领数量
     */
    var videoAwardCount: Int = 0

    /**
     * 默认钻石
     */
    var firstPageGold = 0

    var firstPageWin = 0

    var adSpaceCount = 5

    var countDown = 3100

    /**
     * 短时间赚大钱
     */
    var earnFast = 0

    var wechatEarn = 0

    var zhibo: Boolean = false

    var duiba: Boolean = false

    var redbagHotZone = 0
    var redbagPosition = 0

    var noticeAward = 20

    /**
     * 渠道审核应用
     */
    var marketReview = false

    var treasurePages: ArrayList<VmPage>? = null

    var goldenEgg: ArrayList<GoldenEgg>? = null
    var goldenEggCount: CircleRewardGold.CircleGoldenEgg? = null
    var circleGold: ArrayList<CircleGold>? = null
    var circleTime: ArrayList<CircleTime>? = null

    var winStyle = false
    var extraGold: List<VmGold>? = null

    // A locally stored "ismarket" flag forces review mode on
    fun isMarketReview(): Boolean {
        // Sets the field instead of only returning true, so later direct reads of marketReview on
        // this instance also see true; a false stored flag never clears it.
        if (Pref.getBoolean("ismarket", false)) marketReview = true
        return marketReview
    }

    companion object {

        fun remembered(): VmConfig? {
            return Pref.recall(VmConfig::class.java)
        }

        /**
         * Falls back to a new VmConfig with its declared defaults, such as adSpaceCount 5 and
         * countDown 3100, so it never returns null despite the nullable type.
         */
        fun rememberedNN(): VmConfig? {
            val vmConfig = Pref.recall(VmConfig::class.java)
            return if (vmConfig == null) VmConfig() else vmConfig
        }
    }

    override fun remember(): Pref.Rememberable? {
        return Pref.remember(this)
    }

    override fun forget(): Pref.Rememberable? {
        // Returns this same instance, so the caller keeps its in-memory values after Pref.forget.
        Pref.forget(this)
        return this
    }

    /**
     * Returns the same string for every instance, so all VmConfig objects share one key.
     */
    override fun rememberKey(): String? {
        return VmConfig::class.java.name
    }
}
