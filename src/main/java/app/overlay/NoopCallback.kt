/*
 * Action whose run does nothing, used as the rule overlay's dismiss listener.
 */
package app.overlay

import common.Action

object NoopCallback : Action {
    override fun run() {
    }
}
