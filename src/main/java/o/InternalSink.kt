/*
 * An event sink that never fails: every event is logged and reported as sent, setup always
 * succeeds, and the sink counts as finished from the start.
 */
package o

import android.content.Context
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event

/** The tracker's own sink: writes each event, with its properties, to the app's log. */
class InternalSink : EventSink {
    override fun send(event: Event): Boolean {
        // Properties are serialised with the shared Jackson mapper; an event with no properties
        // logs the word null after its name.
        AppLogger.debug("analytics: ${event.eventName} ${event.property?.let { ObjectMapperFactory.getObjectMapper().writeValueAsString(it) }}")
        return true
    }

    override fun initialize(context: Context): Boolean = true

    override val isFinished: Boolean = true
}
