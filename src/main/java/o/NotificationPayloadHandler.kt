/*
 * Converts a payload map with the shared ObjectMapper and runs only in-app content, through an
 * InAppNotificationEvent.
 */
package o

import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.NotificationContent
import com.prirero.android.utils.ObjectMapperFactory

/** Runs the in-app notification that a notification signal carries, as a push of the same content runs it. */
object NotificationPayloadHandler {
    fun handle(payload: Map<*, *>) {
        val content = ObjectMapperFactory.getObjectMapper().convertValue(payload, NotificationContent::class.java)
        // Content of any other kind is dropped without a trace.
        if (content is InAppNotificationContent) {
            InAppNotificationEvent(content).process()
        }
    }
}

/**
 * A top-level property that returns the same object, for callers that reach the handler as a
 * value.
 */
val notificationPayloadHandler: NotificationPayloadHandler
    get() = NotificationPayloadHandler
