package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent
import common.AppComponents
import common.AppContextHolder
import common.InAppNotificationEvent
import o.LocalBroadcaster

internal class PostInAppNotificationFunction : UIPrireRoFunction() {

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }

    override fun execute(fragment: Fragment) {
        val parameters = getParameters(InAppNotificationParams::class.java) ?: return

        val name = parameters.name
        val notificationData = parameters.notificationData

        AppComponents.inAppNotificationEvents().events.tryEmit(
            InAppNotificationEvent(name!!, notificationData ?: emptyMap())
        )

        LocalBroadcaster.getInstance(AppContextHolder.context)
            .sendBroadcast(InAppNotificationIntent(name, notificationData))
    }

    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null
        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any>? = null
    }
}
