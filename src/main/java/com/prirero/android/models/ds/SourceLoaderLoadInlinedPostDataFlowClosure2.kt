/*
 * Sends a POST request for a data source, then emits results read from the local response cache
 * rather than from the request itself. When caching is on and the request succeeded, it keeps
 * watching the cached row keyed by endpoint, body hash and event id, and emits each change as
 * typeRef data. Otherwise it reads the stored row once and emits it only if one exists.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import app.ApiClient
import o.SpanEventMapper

class SourceLoaderLoadInlinedPostDataFlowClosure2(
    private val cache: Boolean,
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val typeRef: TypeReference<Any?>,
    private val additionalHeaders: Map<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The response body itself is not emitted; it only decides whether the cached copy is observed
        val response = try {
            mapper.fetchText("POST", endpoint, bodyWithRequiredParams as Map<String, Any>, additionalHeaders as Map<String, String>, cache)
        } catch (e: Throwable) {
            // A failed request is swallowed here; its only effect is to send control to the
            // one-shot cache read below.
            null
        }

        if (cache && response != null) {
            // The body map's hashCode is part of the cache key, so equal request maps share one
            // cached entry.
            val requestHashCode = bodyWithRequiredParams.hashCode()
            val eventPid = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
            val elementTypeRef = SourceLoaderLoadInlinedPostDataFlowClosure2x1()
            val responses = mapper.db.appDao().observeResponse(endpoint, requestHashCode, eventPid)
                .distinctUntilChanged()
            SourceLoaderLoadInlinedPostDataFlowClosure2x3(SourceLoaderLoadInlinedPostDataFlowClosure2x2(responses), elementTypeRef)
                .flowOn(mapper.dispatcher)
                .also { collector.emitAll(it) }
        } else {
            val eventPid = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
            val log = mapper.db.appDao().getResponse(endpoint, bodyWithRequiredParams.hashCode(), eventPid)
                    ?: return
            val data: Any = ApiClient.jacksonConverter.readValue<Any>(log.responseJson, typeRef)
            collector.emit(data)
        }
    }
}
