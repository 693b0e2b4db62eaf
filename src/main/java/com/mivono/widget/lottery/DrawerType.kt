package com.mivono.widget.lottery

/**
 * Declaration order fixes each entry's ordinal, from 0 to 2.
 */
enum class DrawerType {
    ONE_IMAGE,//单图模式
    COLORS,//渐变色模式
    BG_IMAGE,//背景图模式
}
