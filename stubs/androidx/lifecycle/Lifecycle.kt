// Stand-in for androidx.lifecycle: a lifecycle state and the coroutine scope that ends with it.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifecycle {
    enum class State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    private var scope: CoroutineScope? = null

    /**
     * No observers exist here; androidx's registry dispatches lifecycle events to its observers on
     * each state change.
     */
    var currentState: State = State.INITIALIZED
        set(value) {
            field = value
            if (value == State.DESTROYED) scope?.cancel()
        }

    val coroutineScope: CoroutineScope
        get() = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
            scope = it
            if (currentState == State.DESTROYED) it.cancel()
        }
}

interface LifecycleOwner {
    val lifecycle: Lifecycle
}

val LifecycleOwner.lifecycleScope: CoroutineScope
    get() = lifecycle.coroutineScope
