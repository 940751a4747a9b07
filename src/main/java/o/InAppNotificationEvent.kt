package o

import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import java.io.Serializable

class InAppNotificationEvent(notificationContent: InAppNotificationContent) : PushContentHandler<InAppNotificationContent.InAppNotificationData>(notificationContent) {
    public override fun handle() {
        val data = content.data
        // The cast fails at runtime if the notification data is not a HashMap.
        val intent = InAppNotificationIntent(data.notificationName, data.notificationData as HashMap<String, Serializable>)
        // The notification is delivered only as an intent through the shared dispatcher.
        ServiceLocator.intentDispatcher().sendBroadcast(intent)
    }
}
