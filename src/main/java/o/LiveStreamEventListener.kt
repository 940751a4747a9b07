/*
 * Turns player statistics callbacks into analytics LiveStreamEvent objects for one stream and
 * passes each one to the onEvent callback. Every other player callback is ignored, and no event is
 * sent when no stream id was given.
 */
package o

import com.prirero.android.utils.analytics.events.LiveStreamEvent

class LiveStreamEventListener internal constructor(
    private val streamId: String?,
    private val onEvent: (LiveStreamEvent) -> Unit
) : PlayerEventListener {
    override fun onLoadingChanged(isLoading: Boolean) {
        // do nothing
    }

    override fun onMutedStateChanged(muted: Boolean) {
        // do nothing
    }

    override fun onRenderedFirstFrame() {
        // do nothing
    }

    override fun onSubtitlesTracksInfoChanged(tracks: List<NoOpNdkCrashHandler>?) {
        // do nothing
    }

    override fun onMetaData(metadata: Map<String, Any?>?) {
        // do nothing
    }

    override fun sendStatistics(
        title: String?,
        description: String?,
        sourceType: String?,
        sourceId: String?,
        tags: String?,
        quality: String?,
        sessionId: Int,
        currentPosition: Int,
        bufferedPosition: Long,
        uri: String?
    ) {
        // Without a stream id nothing is built or sent, because the stream id is the first field
        // of every event.
        streamId ?: return
        // The connection type is read when the statistics arrive, so each event records the
        // network at that moment.
        val connectionMode = NetworkInfoProvider.connectionType()
        val playerEvent = LiveStreamEvent.PlayerEvent(
            LiveStreamEvent.PlayerEvent.Source(sourceId, sourceType),
            currentPosition,
            bufferedPosition
        )
        val networkInfo = LiveStreamEvent.NetworkInfo(
            connectionMode
        )
        // The event type is always "video". listOfNotNull gives an empty list when uri is null and
        // a one-element list otherwise.
        onEvent(
            LiveStreamEvent(
                streamId,
                "video",
                playerEvent,
                networkInfo,
                description,
                title,
                sessionId,
                tags,
                quality,
                listOfNotNull(uri)
            )
        )
    }
}
