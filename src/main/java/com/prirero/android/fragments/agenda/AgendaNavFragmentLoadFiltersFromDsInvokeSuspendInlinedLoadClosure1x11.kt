/*
 * Loads filter categories for a POST endpoint, first over the network and then from the local
 * database. A failed request becomes null. When caching is on and the request succeeded, the
 * stored response is streamed to the collector for as long as it is collected, deduplicated and
 * decoded on mapper.dispatcher. Otherwise the stored row is read once and decoded with Jackson,
 * giving one emitted list, or nothing if no row exists.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11(
        private val cache: Boolean,
        private val mapper: SpanEventMapper,
        private val endpoint: String,
        private val bodyWithRequiredParams: Map<String, Any>,
        private val typeRef: TypeReference<List<FilterCategory>>,
        private val additionalHeaders: Map<String, String>
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        // runCatching turns any exception from fetchText into null, so a failed request falls
        // through to the one-off database read.
        val networkJson = runCatching {
            mapper.fetchText("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        }.getOrNull()

        // After a successful cached request the stored response is observed; otherwise it is read once
        if (cache && networkJson != null) {
            // Map.hashCode sums entry hashes, so maps with equal entries give the same key
            // regardless of insertion order.
            val hash = bodyWithRequiredParams.hashCode()
            // currentEvent is lateinit; without an event the id stays empty
            val eventId = try {
                mapper.event.appEIDPID
            } catch (ex: UninitializedPropertyAccessException) {
                ""
            }
            val typeRefDecoder = AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x1()
            val flow = mapper.db.appDao().observeResponse(endpoint, hash, eventId)
                    .distinctUntilChanged()
            val decoded = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                    SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(flow), typeRefDecoder)
                    .flowOn(mapper.dispatcher)
            collector.emitAll(decoded)
            // The return keeps the one-off read below from emitting a second result after the
            // stream ends.
            return
        }
        val eventId = try {
            mapper.event.appEIDPID
        } catch (ex: UninitializedPropertyAccessException) {
            ""
        }
        val cached = mapper.db.appDao().getResponse(endpoint, bodyWithRequiredParams.hashCode(), eventId)
                ?: return
        // A readValue failure on malformed JSON is not caught here and propagates to the
        // collector.
        val filters: List<FilterCategory> = ApiClient.objectMapper().readValue(cached.responseJson, typeRef)
        collector.emit(filters)
    }
}
