/*
 * Sends a POST through the mapper, then emits what is stored for the same url, argument hash and
 * event id. The result is either one value decoded with type or a continuing stream of block
 * lists.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class LoadBlocksLambda(
    private val cache: Boolean,
    private val mapper: SpanEventMapper,
    private val url: String,
    private val map: Map<*, *>,
    private val type: TypeReference<out Any>,
    private val emit: Map<*, *>
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        // Any Throwable from the request yields a null body instead of propagating.
        val body = try {
            mapper.fetchText("POST", url, map, emit, cache)
        } catch (err: Throwable) {
            null
        }
        // Without caching, or when the request failed, the stored record is emitted once.
        if (!cache || body == null) {
            val eventId = mapper.currentEvent?.appEIDPID ?: ""
            // The lookup key pairs url with map.hashCode(), so equal maps share a record; with no
            // record, nothing is emitted.
            val cached = mapper.db.appDao().getResponse(url, map.hashCode(), eventId)
                ?: return
            collector.emit(SpanEventMapper.objectMapper.readValue(cached.responseJson, type))
            return
        }
        val eventId = mapper.currentEvent?.appEIDPID ?: ""
        // Observed rows are deduplicated, reduced to their JSON strings and decoded with
        // CachedBlockListType rather than type, upstream of mapper.dispatcher.
        val blockListFlow = BlockListFlow(
            RawStringFlow(
                mapper.db.appDao()
                    .observeResponse(url, map.hashCode(), eventId)
                    .distinctUntilChanged()
            ),
            CachedBlockListType()
        ).flowOn(mapper.dispatcher)
        collector.emitAll(blockListFlow)
    }
}
