/*
 * Loads agenda slots by trying a POST first, then reading the stored response saved under the same
 * endpoint, body hash and event id. The cache flag and the fetch result together decide whether
 * stored responses are followed as they change or a single stored copy is emitted.
 */
package com.prirero.android.models.agenda

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Posts to [endpoint]. With [cache] on and a successful request, follows the cached response;
 * otherwise emits the cached response once, if there is one.
 */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x11(
        private val cache: Boolean,
        private val mapper: SpanEventMapper,
        private val endpoint: String,
        private val body: Map<Any?, Any>,
        private val typeRef: TypeReference<List<BaseAgendaRowInfo>>,
        private val headers: Map<Any?, Any>
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // Any exception from the fetch is caught and becomes null, so a failed request falls
        // through to the stored copy instead of ending the flow.
        val response = runCatching { mapper.fetchText("POST", endpoint, body, headers, cache) }.getOrNull()
        // For example, cache off, or cache on with a failed fetch, both emit at most one stored
        // list.
        if (cache && response != null) {
            // Repeated equal rows are dropped before wrapping, flowOn runs the upstream on
            // mapper.dispatcher, and emitAll keeps collecting until the observed flow ends.
            mapper.db.appDao()
                    .observeResponse(endpoint, body.hashCode(), if (mapper.hasEvent()) mapper.event.appEIDPID else "")
                    .distinctUntilChanged()
                    .let { SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(it) }
                    .let { SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(it, MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1()) }
                    .flowOn(mapper.dispatcher)
                    .let { collector.emitAll(it) }
        } else {
            // With no stored row, nothing is emitted and the flow completes empty.
            mapper.db.appDao()
                    .getResponse(endpoint, body.hashCode(), if (mapper.hasEvent()) mapper.event.appEIDPID else "")
                    ?.let { cached -> collector.emit(ApiClient.jacksonConverter.readValue(cached.responseJson, typeRef)) }
        }
    }
}
