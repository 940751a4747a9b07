package o

import android.net.Uri
import app.BackendAnalyticsTracker
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.net.UnknownHostException
import kotlinx.coroutines.delay

suspend fun BackendAnalyticsTracker.uploadEvent(analyticsEvent: Event, uploadUrl: String) {
    // Waits the event's jitter in milliseconds before sending. Any Event that is not a
    // PrireRoAnalyticsEvent throws ClassCastException here.
    delay((analyticsEvent as PrireRoAnalyticsEvent).jitter)
    val prireRoEvent = eventSession.currentEvent

    val fullUri = Uri.parse("${prireRoEvent.nodeUrl}$uploadUrl")
        .buildUpon()
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("env", "native")
        .build()
        .toString()

    val props = objectMapper.convertValue(analyticsEvent, MapTypeReference())
    // Send event directly.
    // When the host cannot be resolved, the event is stored as an offline event.
    val result = runCatching {
        analyticsApi.postEvent(fullUri, props)
    }
    val error = result.exceptionOrNull()
    if (error is UnknownHostException) {
        // Only an unresolved host stores the event; any other failure drops it. The stored copy
        // gets offline_event, and props is left unchanged.
        eventRepository.put(prireRoEvent.appEIDPID, props.toMutableMap().apply { this["offline_event"] = true })
    }
}
