/*
 * Reports that a live stream of the mapper's event is no longer being watched. The write result is
 * discarded, and nothing is caught here, so failures reach the caller's coroutine.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class SpanEventMapperClosure33x1(
    private val mapper: SpanEventMapper,
    private val liveStreamId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val event = mapper.event
        val url =
            String.format("%s/api/v1/eid/%s/live-stream/%s/stop-watching", event.nodeUrl, event.eid, liveStreamId)
        mapper.strategy.write(url)
    }
}
