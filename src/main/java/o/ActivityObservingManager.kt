/*
 * Both properties are getters, so each read fetches the current application scope or RumMonitor
 * from its holder rather than a stored copy.
 */
package o

import kotlinx.coroutines.CoroutineScope

/** The app scope and the event configuration that data sources load with. */
object ActivityObservingManager {
    val appScope: CoroutineScope
        get() = AppComponents.applicationScope

    val configurationManager: RumMonitor
        get() = shared.TrackingMonitorProvider.rumMonitorHolder.value
}
