/*
 * Singleton that routes analytics events to registered sinks and a session dispatcher, and times
 * paired TimedEvent calls. start registers the internal sink and initializes the sinks;
 * allFinished then empties the sink list, so later events reach only the dispatcher until start
 * runs again. tryTrack filters out invalid and opted-out events before routing them.
 */
package o

import android.content.Context
import android.util.SparseArray
import com.prirero.android.utils.analytics.events.AnalyticEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import com.prirero.android.utils.analytics.events.PendingEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.events.TimedEvent
import common.AnalyticProperty

class EventTracker private constructor() {
    private var enabled: Boolean = false

    var pendingEvent: PendingEvent? = null

    var sourceName: String? = null
    var appId: String? = null

    /** SparseArray<AnalyticEvent>  collects started TimedEvents */
    val timedEvents = SparseArray<AnalyticEvent>()
    private val sinks = ArrayList<EventSink>()
    private val internalSink = InternalSink()
    /**
     * Read once when the singleton is built; later changes to SessionState.analyticsDispatcher are
     * not seen here.
     */
    private val dispatcher = SessionState.analyticsDispatcher

    fun start(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        enabled = true

        if (!sinks.contains(internalSink)) {
            sinks.add(internalSink)
        }

        for (sink in sinks) {
            // The && short-circuits, so after one sink fails the later sinks are not initialized
            // and start returns false.
            enabled = enabled && sink.initialize(context)
        }

        return enabled
    }

    fun allFinished(): Boolean {
        var allFinished = true

        for (sink in sinks) {
            allFinished = allFinished && sink.isFinished
        }

        // This clears internalSink too; only start adds it back.
        sinks.clear()
        return allFinished
    }

    fun tryTrack(event: Event?): Boolean {
        if (isValid(event) && !isDoNotTrack) {
            // event is typed Event?, so this calls track(Event) even for a TimedEvent, which then
            // is not timed.
            track(event!!)
            return true
        }

        return false
    }

    fun track(event: TimedEvent) {
        // Events pair by hashCode: the first call with a hash starts its timer, and the next call
        // with the same hash stops it.
        val trackingKey = event.hashCode()

        if (timedEvents.indexOfKey(trackingKey) < 0) {
            val pending: Event? = pendingEvent
            if (pending != null) {
                // Integer division by 1000: 1999 becomes 1, and anything under 1000 becomes 0 and
                // is not tracked.
                val duration = Timings.elapsed(pending.hashCode().toString()) / 1000L

                if (pending.property != null && duration != 0L) {
                    (pending.property as AnalyticProperty).duration = duration
                    track(pending)
                }

                pendingEvent = null
            }

            timedEvents.put(trackingKey, event)
            Timings.start(trackingKey.toString())
            return
        }

        // Typed as Event so that track(timedEvent) below picks the sink overload instead of
        // starting a new timer.
        val timedEvent: Event = timedEvents.get(trackingKey) as TimedEvent
        timedEvents.delete(trackingKey)

        val duration = Timings.elapsed(timedEvent.hashCode().toString()) / 1000L

        if (timedEvent.property != null && duration != 0L) {
            (timedEvent.property as AnalyticProperty).duration = duration
            track(timedEvent)
        }
    }

    fun track(event: Event) {
        // PrireRoAnalyticsEvent skips the sinks; NavEvent also reaches them after a NewNavEvent
        // built from its navDocument is dispatched.
        if (event is PrireRoAnalyticsEvent) {
            dispatcher.send(event)
            return
        }

        if (event is NavEvent) {
            dispatcher.send(NewNavEvent(event.navDocument))
        }

        for (sink in sinks) {
            sink.send(event)
        }
    }

    private object Holder {
        val INSTANCE = EventTracker()
    }

    companion object {
        @JvmStatic
        val instance: EventTracker
            get() = Holder.INSTANCE

        @JvmStatic
        fun isValid(event: Event?): Boolean {
            if (event == null) {
                AppLogger.error("AnalyticEvent is NULL")
                return false
            } else if (event.eventName.isEmpty()) {
                AppLogger.error("AnalyticEvent Name is empty")
                return false
            }

            return true
        }

        @JvmStatic
        val isDoNotTrack: Boolean
            get() {
                if (SessionState.instance.event != null) {
                    val userParams = SessionState.instance.event!!.user
                    // A missing key gives false; a non-Boolean value makes the cast throw.
                    return userParams["do_not_track"] as Boolean? ?: false
                }

                return false
            }
    }
}
