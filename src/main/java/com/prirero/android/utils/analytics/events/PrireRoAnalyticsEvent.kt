/*
 * Base class for document analytics events serialized by Jackson. Its defaults stamp each instance
 * at construction with the app version, the current session id, the creation time and a random
 * jitter.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import core.SessionStore

open class PrireRoAnalyticsEvent(
    val name: String,
    @JsonProperty("document_id") val docId: String,
    @JsonProperty("document_type") val docType: String?,
    @JsonProperty("app_version") val appVersion: String = "2.17.0",
    val jitter: Long = (0L..10000L).random(),
    @JsonIgnore val doNotTrack: Boolean = false,
    @JsonProperty("session_id") val sessionId: String? = SessionStore.getInstance().getSessionId(),
    @JsonProperty("timestamp") val timeStamp: Long = System.currentTimeMillis(),
    @JsonProperty("offline_event") val offlineEvent: Boolean = false,
): Event(name, null)
