/*
 * Makes one RumInterceptor as the RumMonitor on the first value read, then reuses it.
 */
package shared

import o.RumInterceptor
import o.RumMonitor

/** Holds the event's configuration manager, built on first use. */
object TrackingMonitorProvider {
    @JvmStatic
    val rumMonitorHolder: Lazy<RumMonitor> = lazy { RumInterceptor() }
}
