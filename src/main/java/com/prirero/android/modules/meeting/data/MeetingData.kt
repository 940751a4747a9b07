/*
 * Holds a meeting's editable fields as read from JSON, ignoring unknown keys. Every scalar is
 * nullable and defaults to null, lists default to empty, and each participant is an untyped
 * key-value map; Duration carries one int that reads 0 when absent.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingData : Serializable {
    @JsonProperty("meetingId") val meetingId: String? = null
    @JsonProperty("title") val title: String? = null
    @JsonProperty("location") val location: String? = null
    @JsonProperty("meeting_location") val meetingLocation: String? = null
    @JsonProperty("start_time") val startTime: Long? = null
    @JsonProperty("duration") val duration: Duration? = null
    @JsonProperty("notes") val notes: String? = null
    @JsonProperty("participants") val participants: List<Map<String, Any?>> = emptyList()
    @JsonProperty("externals") val externals: List<String> = emptyList()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Duration : Serializable {
        @JsonProperty("value") val value: Int = 0
    }
}
