/*
 * A single shared holder, reached through getInstance or get. activeEvent and event may be null,
 * currentEvent throws NullPointerException while no event is set, and isEventInitialized tells
 * which case holds.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent

/** Holds the event that the user is in, for code that reads it outside any screen; null before one is opened. */
class EventHolder {
    /**
     * Volatile, so an event set on one thread is seen by readers on other threads.
     */
    @Volatile
    var prireRoEvent: PrireRoEvent? = null

    val activeEvent: PrireRoEvent?
        get() = prireRoEvent

    val currentEvent: PrireRoEvent
        get() = prireRoEvent!!

    companion object {
        private val instance = EventHolder()

        @JvmStatic
        fun getInstance(): EventHolder = instance

        @JvmStatic
        fun get(): EventHolder = instance

        /** The translations of the current event's texts. */
        @JvmStatic
        fun getTrHelper(): o.Localizer = o.Localizer
    }

    /** The current event, null before one is opened. */
    val event: PrireRoEvent?
        get() = prireRoEvent

    val isEventInitialized: Boolean
        get() = prireRoEvent != null
}
