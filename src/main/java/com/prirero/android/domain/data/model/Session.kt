/*
 * Holds a session as Jackson reads it, ignoring unknown keys. Every property has a default, so a
 * missing key gives an empty string, an empty map or list, false, or null for the persistent time
 * zone.
 */
package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Session(
    @JsonProperty("parent_event")
    val parentEvent: String = "",
    @JsonProperty("category_id")
    val categoryId: String = "",
    val description: Map<String, Any> = emptyMap(),
    @JsonProperty("event_time_zone_persistent")
    val eventTimeZonePersistent: String? = null,
    val languages: List<String> = emptyList(),
    @JsonProperty("is_test_event")
    val isTestEvent: Boolean = false
)
