package ui

import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.model.Tab

/**
 * The tabs of the home tab host: a restricted user (no ads) gets the step counter and the trends
 * feed in place of the game and its rewards. It goes stale when the user's restriction changes,
 * so that the tab bar is built again.
 */
class TabSource {

    private var restricted = App.isRestricted

    private var tabs: List<Tab> = emptyList()

    val isStale: Boolean
        get() = restricted != App.isRestricted

    fun reload() {
        restricted = App.isRestricted
        tabs = if (restricted) listOf(Tab.WALK, Tab.TRENDS, Tab.MINE) else listOf(Tab.POWER, Tab.WELFARE, Tab.MINE)
    }

    fun tabs(): List<Tab> = tabs
}
