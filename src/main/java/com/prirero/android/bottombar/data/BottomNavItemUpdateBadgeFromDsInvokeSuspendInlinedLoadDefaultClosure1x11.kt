/*
 * POSTs the request body to the endpoint, then serves the Badge from the local response store
 * rather than from the returned text. Store entries are keyed by endpoint, body hash code and
 * device id, and the cache flag together with the request outcome decides between following the
 * entry or reading it once.
 */
package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x11(private val cache: Boolean, private val mapper: SpanEventMapper, private val endpoint: String, private val body: Map<*, *>, private val typeRef: TypeReference<Badge>, private val headers: Map<*, *>) : suspend (FlowCollector<Badge>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge>) {
        // Any failure, including a thrown error, becomes null, which routes to the one-shot stored
        // read below.
        val response = try {
            mapper.fetchText(method = "POST", url = endpoint, body = body, headers = headers, echoTimestamp = cache)
        } catch (e: Throwable) {
            null
        }
        // Falls back to an empty id when no event is present, so the lookup still runs.
        val devEid = mapper.event?.appEIDPID ?: ""
        val store = mapper.db.appDao()
        // After a successful cached request keep following the stored entry, otherwise emit the stored entry once
        if (cache && response != null) {
            val reference = BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x11x1()
            // Equal body maps give the same hash key, and distinctUntilChanged skips re-emitting
            // an unchanged stored row.
            val flow = store.observeResponse(endpoint, body.hashCode(), devEid).distinctUntilChanged()
            collector.emitAll(
                SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(flow), reference)
                    .flowOn(mapper.dispatcher)
            )
        } else
            collector.emit(ApiClient.jsonMapper().readValue((store.getResponse(endpoint, body.hashCode(), devEid) ?: return).responseJson, typeRef))
    }
}
