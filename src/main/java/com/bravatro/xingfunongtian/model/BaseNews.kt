/*
 * Abstract base for news items that implements News. It keeps per-item UI state (clicked, exposed,
 * last comment time) in transient fields and gives fixed defaults (null, zero or false) for most
 * News queries. Either click overload marks the item clicked, and hasClick() reports it.
 * lastCommentTime is read and written through the paired accessors. getPubTime turns a millisecond
 * timestamp into a relative Chinese label, and toString renders the object as JSON.
 */
package com.bravatro.xingfunongtian.model

import com.android.base.proguard.Keep

import util.Json

/**
 * @description:新闻基类
 */
abstract class BaseNews : News, Keep {

    /**
     * Marked transient, so it is left out of Java serialization and, under Gson's default
     * exclusion rules, out of the JSON built by toString.
     */
    @Transient
    var hasClick = false

    /**
     * 是否已经曝光
     */
    @Transient
    var isExposure = false

    /**
     * 最后一次评论时间(用来判断是否在评论详情页);<br></br>
     * 0——表示更新大部队，>0 为有评论时间
     */
    @JvmField
    @Transient
    var lastCommentTime: Long = 0

    /**
     * Yields requestId only when this is a VmNews.NewsKH with a non-null id; every other case
     * gives an empty string.
     */
    private fun getRequestId(): String {
        return if (this is VmNews.NewsKH) this.requestId ?: "" else ""
    }

    /**
     * 距发布时间的描述：不足一天为"最新"，否则按剩余的小时或分钟显示
     */
    fun getPubTime(pubTime: Long): String? {
        // Divides by 1000 because pubTime is compared against System.currentTimeMillis and so is
        // in milliseconds.
        val seconds = ((System.currentTimeMillis() - pubTime) / 1000).toFloat()
        val days = (seconds / 86400).toInt()
        return if (days == 0) {
            "最新"
        } else {
            // Hours and minutes come from what is left after whole days are removed: 90000 s gives
            // days 1, remainder 3600 and hours 1, so the label is "1小时前".
            val remainder = seconds - days * 3600 * 24
            val hours = remainder.toInt() / 3600
            if (hours < 1) {
                // A remainder under 60 s gives 0 minutes, which is shown as 1 so the label never
                // reads zero.
                val minutes = ((remainder - hours * 3600) / 60).toInt()
                (if (minutes != 0) minutes else 1).toString() + "分钟前"
            } else {
                hours.toString() + "小时前"
            }
        }
    }

    override fun exposure(page: String?) {

    }

    /**
     * Both click overloads only set hasClick, which hasClick() reports.
     */
    override fun click(page: String?, channel: String?) {
        hasClick = true
    }

    /**
     * @param :page ——储如其名，点击时所在页面
     * @param :pos——第几个 item
     * @param :hasRedbag ——右上角是否抽到红包
     * @param :leftReadCount——离抽到红包还要看多少页
     */
    open fun click(page: String?, channel: String?, pos: Int, hasRedbag: Boolean, leftReadCount: Int) {
        hasClick = true
    }

    /**
     * 页面被退后台或切走
     */
    fun onViewHide(page: String?, channel: String?, pos: Int, hasRedbag: Boolean, leftReadCount: Int) {

    }

    override fun typeName(): String? {
        return null
    }

    override fun duration(): Int {
        return 0
    }

    override fun viewTimes(): Int {
        return 0
    }

    override fun hasClick(): Boolean {
        return hasClick
    }

    override fun isTopicPk(): Boolean {
        return false
    }

    override fun isPureNews(): Boolean {
        return false
    }

    override fun networkShowType(): Int {
        return 0
    }

    override fun lastCommentTime(): Long {
        return lastCommentTime
    }

    override fun setLastCommentTime(time: Long) {
        lastCommentTime = time
    }

    override fun toString(): String {
        return Json.gson().toJson(this)
    }

    companion object {
        val ZERO: String? = "0"
    }
}
