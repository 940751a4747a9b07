/*
 * Flow body that first sends a POST to endpoint through mapper.fetchText, then serves the answer
 * from the local response table. Rows are keyed by endpoint, the body map's content hash and the
 * current app id. When caching is on and the fetch returned something, it streams the stored row
 * as it changes, deduplicated and mapped to T by helper flows. Otherwise it reads the row once and
 * emits its parsed JSON. The fetch always runs before any lookup.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x11<T : Any>(
    private val cache: Boolean,
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val typeRef: TypeReference<T>,
    private val additionalHeaders: Map<*, *>
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        // a failed request is ignored; the stored response is read instead
        val cachedData = kotlin.runCatching {
            mapper.fetchText("POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache
            )
        }.getOrNull()
        // The app id is part of the lookup key, and with no current event the empty id is used.
        val appId = if (mapper.hasEvent()) {
            mapper.event.appEIDPID
        } else {
            ""
        }
        // Live updates are used only when caching is on and the fetch returned a result; a failed
        // fetch or caching off falls back to a single read.
        if (cache && cachedData != null) {
            val reference = typeRef
            val responses = mapper.db.appDao().observeResponse(
                endpoint,
                bodyWithRequiredParams.hashCode(),
                appId
            )
                .distinctUntilChanged() // remove duplicate emits of identical api data.
            // flowOn moves the database stream and the wrapping steps onto mapper.dispatcher, and
            // emitAll suspends for as long as that stream keeps emitting.
            collector.emitAll(
                SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                    SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(responses),
                    reference
                ).flowOn(mapper.dispatcher)
            )
        } else {
            val data = mapper.db.appDao()
                .getResponse(
                    endpoint,
                    bodyWithRequiredParams.hashCode(),
                    appId
                )
            // With no stored row nothing is emitted and the flow ends empty; malformed JSON throws
            // out of invoke.
            if (data != null) {
                collector.emit(
                    SpanEventMapper.objectMapper.readValue(
                        data.responseJson,
                        typeRef
                    )
                )
            }
        }
    }
}
