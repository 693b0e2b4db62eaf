package ui

import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.model.Tab

/**
 * The tabs of the home tab host. It goes stale when the user's restriction changes, so that the
 * tab bar is built again.
 */
class TabSource {

    private var restricted = App.isRestricted

    private var tabs: List<Tab> = emptyList()

    val isStale: Boolean
        get() = restricted != App.isRestricted

    fun reload() {
        restricted = App.isRestricted
        tabs = Tab.values().toList()
    }

    fun tabs(): List<Tab> = tabs
}
