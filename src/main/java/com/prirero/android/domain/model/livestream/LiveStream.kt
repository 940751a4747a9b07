/*
 * Holds a live stream's settings and status, with constructor parameters mapped to JSON keys by
 * Jackson annotations and nested enums serialized through their type string. Computed properties
 * derive behaviour from provider, session type, state and start time: streamLess feeds
 * useWebSockets, and alreadyStarted combines state with elapsed time.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * When clapping or whoIsWatching is left out of the constructor, each takes its deprecated
 * counterpart's value, so the older flag still applies.
 */
data class LiveStream(
    val id: String,
    val url: String? = null,
    val expires: Long? = null,
    val width: Int,
    val height: Int,
    @JsonProperty("clapping") val deprecatedClapping: Boolean = false,
    @JsonProperty("clapping_enabled") val clapping: Boolean = deprecatedClapping,
    val qna: Boolean = false,
    @JsonProperty("polls_enabled") val poll: Boolean = false,
    val provider: Provider = Provider.STUDIO,
    val state: State = State.PENDING,
    @JsonProperty("polls_colours") val pollsColours: Map<String, String> = emptyMap(),
    @JsonProperty("resolved_session_type") val resolvedSessionType: SessionType = SessionType.REMOTE,
    @JsonProperty("who_is_watching") val deprecatedWhoIsWatching: Boolean = false,
    @JsonProperty("viewers_enabled") val whoIsWatching: Boolean = deprecatedWhoIsWatching,
    @JsonProperty("qna_anonymous_enabled") val anonymousEnabled: Boolean = false,
    @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("start_time") val startTime: Long? = null,
    @JsonProperty("end_time") val endTime: Long? = null,
    @JsonProperty("is_live") val isLive: Boolean = false,
    @JsonProperty("is_finished") val isFinished: Boolean = false,
    @JsonProperty("is_published") val isPublished: Boolean = false,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any>? = null,
    @JsonProperty("is_third_party") val is3rdParty: Boolean = false,
    @JsonProperty("live_captions_enabled") val liveCaptionsEnabled: Boolean = false,
    @JsonProperty("live_captions_labels") val liveCaptionsLabels: Map<String, String>? = null,
    val cookies: Map<String, String>? = null

) {

    // Either the streamless provider or an in-person session is enough to make this true.
    val streamLess: Boolean
        get() = Provider.STREAMLESS == provider || SessionType.IN_PERSON == resolvedSessionType

    val useWebSockets: Boolean
        get() {
            // Third-party streams use web sockets too, as does every streamless one.
            return streamLess || Provider.THIRD_PARTY == provider
        }

    // Live for at least 30 seconds; startTime is given in seconds.
    val alreadyStarted: Boolean
        get() {
            // startTime times 1000 gives milliseconds; e.g. startTime 100 with a clock of 125000
            // ms leaves 25000, so false. A null startTime counts as 0, so any LIVE stream then
            // passes.
            return  State.LIVE == state &&  (System.currentTimeMillis() -  (startTime ?: 0L) * 1000L) >= 30000L
        }

    enum class Provider(
        @get:JsonValue val type: String
    ) {
        RTMPS(""),
        THIRD_PARTY(""),
        STUDIO("studio"),
        STREAMLESS("none")
    }

    enum class SessionType(
        @get:JsonValue val type: String
    ) {
        REMOTE("remote"),
        IN_PERSON("in_person")
    }

    enum class State(
        @get:JsonValue val type: String
    ) {
        PENDING("pending"),
        LIVE("live"),
        FINISHED("finished"),
        PUBLISHED("published")
    }
}
