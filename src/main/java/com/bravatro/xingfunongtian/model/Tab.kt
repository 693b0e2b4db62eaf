/*
 * Lists the five bottom navigation tabs, each with an id, a display name and an icon resource.
 * setName changes the name on the shared enum constant and returns it for chaining, so the new
 * name shows wherever that tab is read.
 */
package com.bravatro.xingfunongtian.model

import com.bravatro.xingfunongtian.R

/**
 * id matches the declaration order. All tabs share one icon.
 */
enum class Tab(
    val id: Int,
    private var tabName: String,
    var icon: Int
) {
    POWER(0,  "充电", R.drawable.icon_magic_logo),
    WELFARE(1, "娱乐", R.drawable.icon_magic_logo),
    MINE(2, "我的", R.drawable.icon_magic_logo),
    WALK(3, "走路", R.drawable.icon_magic_logo),
    TRENDS(4, "动态", R.drawable.icon_magic_logo);

    fun getName(): String {
        return tabName
    }

    fun setName(name: String): Tab {
        this.tabName = name
        return this
    }
}
