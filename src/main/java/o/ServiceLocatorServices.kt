/*
 * Adds Kotlin extensions to ServiceLocator and a process-wide foreground check; the JvmName
 * annotation gives Java callers the ServiceLocatorServices class name.
 */
@file:JvmName("ServiceLocatorServices")

package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope

/** The open event, as the services read it: `event` is null before one is opened. */
typealias EventSession = app.EventHolder

fun ServiceLocator.eventSession(): EventSession = session()

val ServiceLocator.applicationScope: CoroutineScope
    get() = AppComponents.applicationScope

/** Whether the app is in use: one of its screens is started. */
class StateMonitor {
    /**
     * isAtLeast also counts RESUMED, while CREATED, INITIALIZED and DESTROYED give false.
     */
    fun isActive(): Boolean = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

/**
 * One StateMonitor, made lazily and shared by every stateMonitor read.
 */
private val monitor = lazy { StateMonitor() }

val ServiceLocator.stateMonitor: Lazy<StateMonitor>
    get() = monitor
