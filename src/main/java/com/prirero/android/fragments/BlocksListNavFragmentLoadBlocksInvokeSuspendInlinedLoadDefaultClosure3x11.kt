/*
 * Builds the flow body that emits the block list for one request. It calls the mapper's fetchText,
 * then either keeps streaming the stored response as it changes or emits the stored response once.
 * Both branches read the entry keyed by url, query.hashCode() and the event's appEIDPID.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class BlocksListNavFragmentLoadBlocksInvokeSuspendInlinedLoadDefaultClosure3x11(
    private val ignoreCache: Boolean,
    private val mapper: SpanEventMapper,
    private val url: String,
    private val query: Map<String, String>,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
    private val headers: Map<String, String>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // runCatching turns any exception from fetchText into null, so a failed call falls through
        // to the one-shot stored read instead of ending the flow.
        val cachedPayload = runCatching { mapper.fetchText("POST", url, query, headers, ignoreCache) }.getOrNull()

        // After a successful request keep observing the stored response; otherwise emit the stored one once.
        if (ignoreCache && cachedPayload != null) {
                // distinctUntilChanged drops consecutive equal rows, BodyFlow skips null rows and
                // bodies, and flowOn moves this upstream work onto mapper.dispatcher.
                ValueParsingFlow(
                    BodyFlow(
                        mapper.db.appDao()
                            .observeResponse(url, query.hashCode(), mapper.event?.appEIDPID ?: "")
                            .distinctUntilChanged()
                    ),
                    BlockInfoListReference(),
                )
                    .flowOn(mapper.dispatcher)
                    .let { collector.emitAll(it) }
        } else {
            val cacheKey = mapper.event?.appEIDPID ?: ""
            // If no row is stored, the flow completes without emitting anything.
            val blockPayload = mapper.db.appDao()
                .getResponse(url, query.hashCode(), cacheKey) ?: return
            val json = ApiClient.objectMapper().readValue(blockPayload.responseJson, typeReference)
            collector.emit(json)
        }
    }
}
