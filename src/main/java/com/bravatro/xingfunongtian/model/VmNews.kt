/*
 * Holds a news-list response whose result is a list of NewsKH items, and each item maps its raw
 * fields onto the BaseNews accessor methods. showType, contentType, url and source each choose a
 * case from gallery, thumbMode, isVideo, items and priority. The checks run in a fixed order, so
 * earlier flags win. priority also drives isThirdNews, which both url and source consult.
 */
package com.bravatro.xingfunongtian.model

import util.ListUtils
import util.StringUtils

class VmNews : BaseVm() {
    var result: List<NewsKH>? = null

    class ThumbUrl : BaseVm() {
        var url: String? = null
    }

    class NewsKH : BaseNews() {
        var id: String? = null
        var title: String? = null
        var typeId: String? = null
        var typeName: String? = null
        var url: String? = null
        var duration: String? = null
        /**
         * Only the value 1 counts as video in contentType, url and isThirdVideo; any other value
         * is treated as not video.
         */
        var isVideo = 0
        var reportUrl: String? = null
        var uperAvatar: String? = null
        var uperName: String? = null
        var pubTime: Long = 0
        var tags: String? = null
        var wHScale = -1.0
        var gallery = false
        var imgSize = 0
        var thumbArr: List<ThumbUrl>? = null
        var thumbImage: String? = null
        var thumbMode = 0
        var flag: String? = null
        var exposureTime: Long = 0
        var priority = 0
        var viewTimes = 0
        var views = 0
        var hasSelected = false
        var hasUpvoted = false
        var upvoteNum = 0
        var isCached = false
        var requestId: String? = null
        var items: List<Side>? = null

        /**
         * Marked transient, so field-based serialization skips it; it starts as an empty list.
         */
        @Transient
        var avatars: MutableList<Int>? = ArrayList()
        private var commentNum = 0

        var lockPic: String? = null
        var lockDesc: String? = null

        var playMode = 0

        /**
         * gallery is checked before thumbMode, so a gallery item with thumbMode 2 still gets
         * IMG_GALLERY. thumbMode 1, or any value other than 0, 2 or 3, falls to IMG.
         */
        override fun showType(): Int {
            return if (gallery) {
                News.IMG_GALLERY
            } else when (thumbMode) {
                0 -> News.IMG_NO
                2 -> News.IMG_LAR
                3 -> News.IMG_MUL
                else -> News.IMG
            }
        }

        override fun contentType(): Int {
            // The video check comes first, so an item with isVideo 1 and gallery true is
            // CONTENT_VIDEO.
            if (1 == isVideo) {
                // 视频
                return News.CONTENT_VIDEO
            }
            return if (gallery) {
                News.CONTENT_IMG
            } else News.CONTENT_DEFAULT
        }

        override fun url(): String? {
            // Branch order matters here. Video or topic items return the stored url unchanged.
            // Priorities in the third-party range append a query carrying id. Gallery items and
            // all others fill id, userId "1" and environment "production" into the gallery or
            // article template.
            return if (1 == isVideo || isTopicPk()) {
                url
            } else if (isThirdNews) {
                url + "?cArticleId=" + id + "&userId=1&environment=production"
            } else if (gallery) {
                String.format(API_NEWS_URL_GALLERY, id, "1", "production")
            } else {
                String.format(API_NEWS_URL, id, "1", "production")
            }
        }

        override fun author(): String? {
            return uperName
        }

        override fun duration(): Int {
            // Scales the numeric duration string by 1000, so "90" gives 90000. A null or
            // non-numeric duration throws inside the try, and the method returns 0.
            try {
                return duration!!.toInt() * 1000
            } catch (e: Exception) {
            }
            return 0
        }

        override fun pubTime(): String? {
            return getPubTime(pubTime)
        }

        override fun title(): String? {
            return title
        }

        override fun viewTimes(): Int {
            return views
        }

        override fun typeName(): String? {
            return typeName
        }

        override fun isPureNews(): Boolean {
            return StringUtils.equals(tags, "新时代")
        }

        override fun desc(): String? {
            return null
        }

        override fun imgUrls(): List<String?>? {
            return imgUrls(thumbArr)
        }

        /**
         * A null list yields an empty list. Null entries are kept as null, so the result lines up
         * index for index with thumbArr.
         */
        private fun imgUrls(imgs: List<ThumbUrl?>?): List<String?> {
            val imgUrls: MutableList<String?> = ArrayList()
            if (imgs == null) {
                return imgUrls
            }
            for (img in imgs) {
                imgUrls.add(img?.url)
            }
            return imgUrls
        }

        class Side : BaseVm() {
            var id: Long = 0
            var name: String? = null
            var num = 0
            var selected = false
        }

        override fun isTopicPk(): Boolean {
            // Any non-empty items list makes this a topic, which also makes url() return the raw
            // url.
            return ListUtils.isNotEmpty(items)
        }

        override fun getCommentNum(): Int {
            return commentNum
        }

        /**
         * All arguments are ignored; the only effect is setting hasClick.
         */
        override fun click(page: String?, channel: String?, pos: Int, hasRedbag: Boolean,
                           leftReadCount: Int) {
            hasClick = true
        }

        override fun id(): String? {
            return id
        }

        override fun playMode(): Int {
            return playMode
        }

        override fun source(): Int {
            // The listed priorities map to their SRC constants first. Other priorities in 14..99
            // return the priority itself, so 26 gives 26. Anything else, such as 5, gives SRC_KH.
            return when (priority) {
                SOURCE_GM -> News.SRC_GMW
                SOURCE_DF -> News.SRC_DF
                SOURCE_ZQ -> News.SRC_ZQ
                SOURCE_BQ -> News.SRC_BQ
                SOURCE_TT_VIDEO -> News.SRC_TT
                SOURCE_HT_VIDEO -> News.SRC_HT
                else -> if (isThirdNews) priority else News.SRC_KH
            }
        }

        val isGMNews: Boolean
            get() = SOURCE_GM == priority

        /**
         * This range covers the ZQ, BQ, TT, HT and YOUKU values, but not GM (12) or DF (13).
         */
        val isThirdNews: Boolean
            get() = priority in 14..99

        // 是否为第三方视频
        val isThirdVideo: Boolean
            get() = 1 == isVideo && 2 == playMode

        val isYoukuVideo: Boolean
            get() = SOURCE_YOUKU_VIDEO == priority

        companion object {
            const val SOURCE_GM = 12
            const val SOURCE_DF = 13
            const val SOURCE_ZQ = 14
            const val SOURCE_BQ = 15
            const val SOURCE_TT_VIDEO = 20
            const val SOURCE_HT_VIDEO = 21
            const val SOURCE_YOUKU_VIDEO = 26
            const val API_NEWS_URL = "https://share.example/article/article_three_new.html?id=%s&userId=%s&environment=%s"
            const val API_NEWS_URL_GALLERY = "https://share.example/article/big_pic.html?id=%s&userId=%s&environment=%s"

            // 视频类型
            const val TYPE_ARTICLE = 0
            const val TYPE_VIDEO = 1
        }
    }
}
