/*
 * Describes a video analytics event whose name is always video. Jackson annotations map the
 * constructor parameters to snake_case JSON keys, and the event nests player state, with its
 * source, beside the network conditions. Document, session and timing fields come from
 * PrireRoAnalyticsEvent.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class LiveStreamEvent(
    @JsonProperty("document_id") docId: String,
    @JsonProperty("document_type") docType: String?,
    @JsonProperty("player") val player: PlayerEvent? = null,
    @JsonProperty("network") val network: NetworkInfo,
    @JsonProperty("playlist_id") val playlistId: String? = null,
    @JsonProperty("video_session_id") val videoSessionId: String? = null,
    @JsonProperty("playlist_bandwidth") val bandwidth: Int? = null,
    @JsonProperty("playlist_codecs") val codecs: String? = null,
    @JsonProperty("playlist_resolution") val resolution: String? = null,
    @JsonProperty("playlist_uri") val playlistUri: List<String>? = null,
) : PrireRoAnalyticsEvent("video", docId, docType) {
    class PlayerEvent(
        val source: Source? = null,
        @JsonProperty("buffer_count") val bufferCount: Int? = null,
        @JsonProperty("video_time") val videoTime: Long,
    ) {
        class Source(
            val src: String?,
            val type: String?
        )
    }

    /**
     * network is required, while player is optional.
     */
    class NetworkInfo(
        val effectiveType: String,
        val saveData: Boolean = true
    )
}
