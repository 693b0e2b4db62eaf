/*
 * Serializable contract for a news entry. It provides accessors for source, layout, content,
 * timing and statistics, plus click and exposure actions that take page or channel names. The
 * companion constants name the image layouts, news sources and content kinds that these accessors
 * return.
 */
package com.bravatro.xingfunongtian.model

import java.io.Serializable

interface News : Serializable {
    companion object {
        // 没有图片
        const val IMG_NO = -1
        // 默认是图片
        const val IMG = 0
        // 多图模式
        const val IMG_MUL = 1
        //大图模式
        const val IMG_LAR = 2
        //组图模式
        const val IMG_GALLERY = 3
        //话题模式
        const val NEWS_TOPIC = 4
        //新闻源,df_datafactory
        const val SRC_DF = 5
        const val SRC_HT = 6
        const val SRC_GMW = 7
        const val SRC_ZQ = 14
        const val SRC_BQ = 15
        const val SRC_BD = 50
        //新闻源,hotnewstoday
        const val SRC_HTT = 51
        /**
         * Source codes 1 to 4 reuse the values of the layout constants; for example, SRC_KH and
         * NEWS_TOPIC are both 4. Compare a source() result only against SRC_ constants.
         */
        const val SRC_KB = 1
        //新闻源,UC
        const val SRC_UC = 2
        //新闻源,今日头条
        const val SRC_TT = 3
        const val SRC_KH = 4

        //普通内容类型
        const val CONTENT_DEFAULT = 0
        //图片内容
        const val CONTENT_IMG = 1
        //视频内容
        const val CONTENT_VIDEO = 2
    }

    fun source(): Int
    fun networkShowType(): Int
    fun id(): String?
    fun showType(): Int
    fun title(): String?
    fun desc(): String?
    fun author(): String?
    fun pubTime(): String?
    fun lastCommentTime(): Long
    /**
     * The only mutator in the interface, so an implementation must keep the last comment time
     * writable.
     */
    fun setLastCommentTime(lastCommentTime: Long)
    fun typeName(): String?
    fun imgUrls(): List<String?>?
    fun viewTimes(): Int
    fun hasClick(): Boolean
    fun url(): String?
    fun contentType(): Int
    fun duration(): Int

    fun playMode(): Int
    fun click(page: String?, channel: String?)
    fun getCommentNum(): Int
    fun exposure(page: String?)
    fun isPureNews(): Boolean
    fun isTopicPk(): Boolean

}
