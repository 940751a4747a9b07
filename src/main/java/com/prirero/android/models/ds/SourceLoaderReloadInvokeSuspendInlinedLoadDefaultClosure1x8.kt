/*
 * Given a collector and a thrown cause, which invoke never reads, looks up the stored response for
 * endpoint in the local database and emits its first value, or null, downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper

class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val mapper: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Scopes the lookup to the current event's appEIDPID when an event exists, else to an
        // empty discriminator.
        val discriminator = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
        @Suppress("UNCHECKED_CAST")
        val typeRef = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x1() as TypeReference<Any?>
        val collectorFlow = mapper.db.appDao().observeResponse(endpoint, 0, discriminator).distinctUntilChanged().let { SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x2(it) }.let {
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x3(
                it,
                typeRef
            )
        }.flowOn(mapper.dispatcher)
        // firstOrNull takes one value and cancels the rest; an empty flow yields null.
        collector.emit(collectorFlow.firstOrNull())
    }
}
