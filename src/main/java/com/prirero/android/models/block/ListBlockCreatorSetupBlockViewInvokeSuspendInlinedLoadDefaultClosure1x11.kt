/*
 * Requests the POST endpoint through the mapper for its effect only, then reads the result back
 * from the app database instead of using the returned text. Both branches look up the stored
 * response by endpoint, the hash of the body map and the event's appEIDPID, or an empty string
 * when there is no event, so the two keys must stay built the same way.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Posts to the endpoint, then emits the cached response for it: as a distinct stream when caching
 * is on and the request succeeded, otherwise once if a cached response exists.
 */
class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11(private val cache: Boolean,
                      private val mapper: SpanEventMapper,
                      private val endpoint: String,
                      private val body: Map<*, *>,
                      private val typeRef: TypeReference<List<ListRowBlockInfo>>,
                      private val headers: Map<*, *>) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // A failed request becomes null here, which only selects the one-shot branch below.
        val result = try {
            mapper.fetchText("POST", endpoint, body, headers, cache)
        } catch (ignored: Throwable) {
            null
        }

        if (cache && result != null) {
            val eidPid = if (!mapper.hasEvent()) "" else mapper.event.appEIDPID
            val dec = ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11x1()
            // distinctUntilChanged drops consecutive equal database emissions, so an unchanged
            // stored response is not passed on again.
            val cacheFlow = mapper.db.appDao()
                    .observeResponse(endpoint, body.hashCode(), eidPid)
                    .distinctUntilChanged()

            val dataFlow = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(cacheFlow)
            val decodedFlow = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(dataFlow, dec)
            // emitAll suspends for as long as the observed query keeps emitting, and the upstream
            // work runs on mapper.dispatcher.
            collector.emitAll(decodedFlow.flowOn(mapper.dispatcher))
        } else {
            val appEIDPID = if (!mapper.hasEvent()) "" else mapper.event.appEIDPID

            // With no stored row the function returns without emitting, so the flow completes
            // empty.
            val response = mapper.db
                    .appDao()
                    .getResponse(endpoint, body.hashCode(), appEIDPID)
                    ?: return

            val data = ApiClient.jacksonConverter.readValue<List<ListRowBlockInfo>>(response.responseJson, typeRef)
            collector.emit(data)
        }
    }
}
