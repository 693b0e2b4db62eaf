package ad

import appinfo.AppInfoHolder
import state.AppState

/**
 * The install channel is read only once the user has agreed to the terms; Login waits for it.
 */
class ChannelHelper private constructor() {

    fun onAgreed() {
        AppState.channel = AppInfoHolder.getInstance().channel
    }

    companion object {
        val instance by lazy { ChannelHelper() }
    }
}
