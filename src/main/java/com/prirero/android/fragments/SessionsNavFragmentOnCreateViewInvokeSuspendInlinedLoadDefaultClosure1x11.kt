/*
 * Sends a POST through the mapper, then emits data from the stored response table, keyed by
 * endpoint, params hash and the event's app id. When caching is on and the request returned text,
 * it emits a deduplicated stream of stored entries, decoded as lists of maps on the mapper's
 * dispatcher. Otherwise it reads the stored entry once and decodes it with typeRef.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val params: Map<String, Any?>,
    private val typeRef: TypeReference<Any>,
    private val headers: Map<String, Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val raw =
            try {
                mapper.fetchText("POST", endpoint, params, headers, cache)
            } catch (e: Throwable) {
                // Any thrown error becomes null, which sends control to the one-shot stored-entry
                // branch.
                null
            }
        // After a successful cached request, keep following the stored entry; otherwise emit the stored entry once.
        if (cache && raw != null) {
            val hash = params.hashCode()
            // A null event gives an empty app id, so the lookup still runs with that key.
            val appEid = mapper.event?.appEIDPID ?: ""
            val typeReference = SessionsNavListTypeReference()
            val flow = mapper.db.appDao().observeResponse(endpoint, hash, appEid).distinctUntilChanged()
            collector.emitAll(
                TypedSessionFlow(
                    SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x4(flow),
                    typeReference,
                ).flowOn(mapper.dispatcher),
            )
        } else {
            val appEid = mapper.event?.appEIDPID ?: ""
            val hash = params.hashCode()
            // If no entry is stored, the flow ends without emitting anything.
            val data = mapper.db.appDao().getResponse(endpoint, hash, appEid) ?: return
            val value = ApiClient.objectMapper().readValue(data.responseJson, typeRef)
            collector.emit(value)
        }
    }
}
