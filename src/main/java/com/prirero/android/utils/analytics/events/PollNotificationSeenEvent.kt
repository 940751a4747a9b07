/*
 * Marks a poll notification as seen through a view analytics event tied to one document.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class PollNotificationSeenEvent(
    @JsonProperty("document_id") docId: String,
    @JsonProperty("document_type") docType: String?,
    @JsonProperty("notification_seen") notificationSeen: Boolean = true,
) : PrireRoAnalyticsEvent("view", docId, docType)
