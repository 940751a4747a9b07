/*
 * Both values are reachable statically from Java through JvmStatic.
 */
package o

import app.BackendAnalyticsTracker
import app.EventHolder

/** What the event tracker reads of the session: the event the user is in and the sink of the app's own analytics events. */
object SessionState {
    /**
     * Not stored: each read calls EventHolder.getInstance() again.
     */
    @JvmStatic
    val instance: EventHolder
        get() = EventHolder.getInstance()

    /** The app's own analytics events go to the backend, stored until their upload. */
    @JvmStatic
    val analyticsDispatcher: EventSink by lazy { BackendAnalyticsTracker() }
}
