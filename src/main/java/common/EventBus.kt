/*
 * A hot flow for the whole process: send emits without suspending, and collectors see only the
 * events sent after they subscribe.
 */
package common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Carries the events ({"method": ..., "params": ...}) that app scripts answer with to the screens that listen. */
object EventBus {
    private val flow = MutableSharedFlow<Map<String, Any?>>(extraBufferCapacity = 64)

    val events: SharedFlow<Map<String, Any?>> get() = flow

    @JvmStatic
    fun send(event: Map<String, Any?>) {
        // Once all 64 buffer slots are taken, tryEmit returns false and the event is dropped.
        flow.tryEmit(event)
    }
}
