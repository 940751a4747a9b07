package common

import com.prirero.android.utils.analytics.events.Event

/** Stand-in for the analytics service: keeps the events the app tracks, in order, for the session. */
class Analytics private constructor() {
    val tracked: MutableList<Event> = java.util.concurrent.CopyOnWriteArrayList()

    fun track(event: Event) {
        tracked.add(event)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun get(): Analytics = instance

        @JvmStatic
        fun shouldTrack(event: Event): Boolean = true

        @JvmStatic
        fun isOptedOut(): Boolean = false
    }
}
