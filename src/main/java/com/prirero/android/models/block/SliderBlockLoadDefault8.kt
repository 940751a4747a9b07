/*
 * Handles an error from a block-loading flow by falling back to stored data. It observes cached
 * responses for the endpoint, passes them through two wrapper flows that produce block lists, and
 * emits the first list, or null if the flow ends without a value. The error argument itself is not
 * inspected.
 */
package com.prirero.android.models.block

import com.prirero.android.fragments.BlockInfoListReference
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

// Fallback on error: emits the first cached response for the endpoint.
class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val mapper: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<List<BlockInfo<*, *>>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, error: Throwable) {
        // The event id comes from the mapper's event only when one exists.
        val eid = if (mapper.hasEvent()) mapper.event.appEIDPID else ""
        val typeRef = BlockInfoListReference()
        val cachedResponses = mapper.db
            .appDao()
            .observeResponse(endpoint, 0, eid).distinctUntilChanged()
        // The cached-response flow is wrapped twice, the outer wrapper receiving typeRef, and
        // flowOn runs all upstream work on the mapper's dispatcher.
        val cachedBlocks = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(cachedResponses),
            typeRef
        ).flowOn(mapper.dispatcher)
        // firstOrNull stops collecting after one value, so the observing query is cancelled after
        // the first emission rather than kept open.
        collector.emit(cachedBlocks.firstOrNull())
    }
}
