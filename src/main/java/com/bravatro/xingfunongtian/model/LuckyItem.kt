/*
 * One prize item, described by a type constant, an image path and a gold amount. The companion
 * factories build either an image item with zero gold or a TYPE_GOLD item with no image.
 */
package com.bravatro.xingfunongtian.model

class LuckyItem(
    var type: Int,
    var imgPath: String?,
    var gold: Int
) {

    companion object {
        const val TYPE_GRAY = 0
        const val TYPE_COLOR = 1
        const val TYPE_GOLD = 2
        const val TYPE_DIAMOND = 3

        fun instance(type: Int, imgPath: String?): LuckyItem? {
            return LuckyItem(type, imgPath, 0);
        }

        fun instance(gold: Int): LuckyItem? {
            return LuckyItem(TYPE_GOLD, null, gold);
        }
    }
}
