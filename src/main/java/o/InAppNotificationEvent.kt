/*
 * Rebroadcasts an in-app notification's name and data as an InAppNotificationIntent through the
 * shared intent dispatcher when the task executes.
 */
package o

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import java.io.Serializable

class InAppNotificationEvent(notificationContent: InAppNotificationContent) : NotificationTask<InAppNotificationContent.InAppNotificationData>(notificationContent) {
    public override fun execute() {
        val data = content.data
        // The cast throws if the data map is not a HashMap.
        val intent = InAppNotificationIntent(data.notificationName, data.notificationData as HashMap<String, Serializable>)
        ServiceLocator.intentDispatcher().sendBroadcast(intent)
    }
}
