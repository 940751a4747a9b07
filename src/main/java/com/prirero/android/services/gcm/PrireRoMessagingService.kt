/*
 * Firebase calls onMessageReceived for each push and onNewToken whenever the device's registration
 * token changes. Every data entry is copied into a Bundle as a string, so handlers that take the
 * bundle see the same keys and values as the raw map. Each push is routed once, and its handler
 * object is built and processed at once.
 */
package com.prirero.android.services.gcm

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import o.AppScriptsPushHandler
import o.DroppedEventsAction
import o.InAppNotificationEvent
import o.LiveAppScriptTask
import o.NotificationProcessor
import o.PushTokenRegistrar
import o.UnknownNotification

/**
 * The app's push entry point: a push that names events to run goes to [DroppedEventsAction]; any
 * other push carries its content as JSON under "payload" and goes to the processor of its
 * notification type.
 */
class PrireRoMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val bundle = Bundle()
        message.data.forEach { (key, value) -> bundle.putString(key, value) }
        // Checked before the payload is parsed, so a push carrying both keys never reaches the
        // type dispatch.
        if (bundle.containsKey("events")) {
            DroppedEventsAction(bundle).process()
            return
        }
        // A missing payload is parsed as an empty JSON object instead of null.
        val content = NotificationProcessor.parseContent(message.data["payload"] ?: "{}")
        when (content.notificationType) {
            NotificationType.LIVE_APP_SCRIPT -> LiveAppScriptTask(content as LiveAppScriptContent).process()
            NotificationType.DISPLAY_NOTIFICATION -> AppScriptsPushHandler(content as DisplayMessageContent).process()
            NotificationType.IN_APP_NOTIFICATION -> InAppNotificationEvent(content as InAppNotificationContent).process()
            else -> UnknownNotification(bundle).process()
        }
    }

    override fun onNewToken(token: String) {
        PushTokenRegistrar.refreshAll()
    }
}
