/*
 * Callback for String values that ignores whatever it receives, null included.
 */
package app.overlay

import common.Callback

object EmptyStringCallback : Callback<String> {
    override fun back(target: String?) {
    }
}
