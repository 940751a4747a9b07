/*
 * Declares the contract that the event tracker sends analytics events through. An implementation
 * is initialized once with a context, then receives each event in turn, and reports through
 * isFinished when nothing it was handed is left unsent.
 */
package o

import android.content.Context
import com.prirero.android.utils.analytics.events.Event

/** Where the event tracker hands its events on: a sink is initialized for the app once, then sends each event. */
interface EventSink {
    fun send(event: Event): Boolean

    fun initialize(context: Context): Boolean

    /** Whether the sink has sent everything it was handed. */
    val isFinished: Boolean
}
