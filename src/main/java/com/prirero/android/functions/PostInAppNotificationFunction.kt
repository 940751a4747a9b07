/*
 * Announces an in-app notification on two channels: an event emitted to the app's shared
 * notification event stream and a local broadcast intent. A missing name sends nothing, and
 * missing data becomes an empty map for the event but is passed to the intent as null.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import o.AppComponents
import o.AppContextHolder
import common.InAppNotificationEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class PostInAppNotificationFunction : UIPrireRoFunction() {

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }

    override fun execute(fragment: Fragment) {
        // A null result from getParameters ends the call with nothing sent.
        val parameters = getParameters(InAppNotificationParams::class.java) ?: return

        val name = parameters.name ?: return
        val notificationData = parameters.notificationData

        // The return value of tryEmit is not checked, and the broadcast below is sent either way.
        AppComponents.inAppNotificationEvents().events.tryEmit(
            InAppNotificationEvent(name, notificationData ?: emptyMap())
        )

        LocalBroadcastManager.getInstance(AppContextHolder.context)
            .sendBroadcast(InAppNotificationIntent(name, notificationData))
    }

    class InAppNotificationParams {
        /**
         * Jackson fills these from the "name" and "data" keys, and a field stays null when its key
         * is absent.
         */
        @JsonProperty("name")
        var name: String? = null
        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any>? = null
    }
}
