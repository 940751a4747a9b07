/*
 * Carries posted in-app notifications as a hot flow that collectors subscribe to.
 */
package common

import kotlinx.coroutines.flow.MutableSharedFlow

/** An in-app notification that an app script posts: its name and data. */
data class InAppNotificationEvent(val name: String, val data: Map<String, Any>)

/** The stream of posted in-app notifications; the latest ones wait for a collector. */
class InAppNotificationEvents {
    /**
     * The 16 extra slots let emitters run ahead of slow collectors; once they are full, emit
     * suspends and tryEmit fails.
     */
    val events = MutableSharedFlow<InAppNotificationEvent>(extraBufferCapacity = 16)
}
