/*
 * Exposes an activity's tracked events as a cold Flow. Each collection registers a listener with
 * the tracker, passes events through a bounded channel, and unregisters when collection ends. A
 * small mutable holder of three indices is nested alongside.
 */
package o

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActivityEventSource(
    private val config: RumConfig,
    private val tracker: EventTracker,
) : ActivityEvents {

    override fun observe(activity: Activity): Flow<RumEvents.Event> = flow {

        // Slow collectors only see the 10 most recent events.
        val channel = Channel<RumEvents.Event>(
            capacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        // trySend never suspends the tracker's callback, and with DROP_OLDEST a full buffer evicts
        // an old event rather than rejecting the new one.
        val listener = EventCallback<RumEvents.Event>(channel::trySend)
        val filter = RumResourceKind()

        tracker.register(activity, filter, listener)

        try {
            // This code never closes the channel, so the loop ends only when collection is
            // cancelled or emit throws.
            for (value in channel) {
                emit(value)
            }
        }
        finally {
            // This runs on cancellation too, so no listener is left registered after collection
            // stops.
            tracker.unregister(listener)
        }
    }

    class SlotPosition private constructor() {
        @JvmField
        var slotIndex: Int = 0

        @JvmField
        var nodeIndex: Int = 0

        @JvmField
        var nodeCount: Int = 0

        constructor(slotIndex: Int, nodeIndex: Int, nodeCount: Int) : this() {
            this.slotIndex = slotIndex
            this.nodeIndex = nodeIndex
            this.nodeCount = nodeCount
        }
    }
}
