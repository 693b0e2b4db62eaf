/*
 * Where LotteryView places its arrow: at the top centre or in the middle.
 */
package com.mivono.widget.lottery

enum class ArrowPos {
    TOP,
    MIDDLE,
}
