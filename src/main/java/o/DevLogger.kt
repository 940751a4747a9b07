/*
 * Holds a coroutine scope and a shared stream of DevLogEvent values. Emitters in this package push
 * into events, while outside readers subscribe to the read-only eventFlow.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DevLogger(val scope: CoroutineScope) {
    /**
     * Created with no replay or buffer, so emit suspends until all current subscribers take the
     * event and drops it when none are subscribed.
     */
    internal val events = MutableSharedFlow<DevLogEvent>()
    val eventFlow: SharedFlow<DevLogEvent> = events.asSharedFlow()
}
