/*
 * Has the shape of a flow catch handler: it ignores the incoming throwable and emits a value read
 * from the local database instead. It looks up the stored response for endpoint, keyed also by 0
 * and an id from mapper's event. It wraps that flow in the 1x11x2 and 1x11x3 classes and emits the
 * first value from the wrapped flow. It suspends until that value arrives or the stored flow ends.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x1
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val mapper: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * The error argument is never read, so every failure leads to the same database fallback.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // Without an event, the lookup falls back to an empty string for this key.
        val notifyUrl = if (mapper.hasEvent()) {
            mapper.event.appEIDPID
        } else {
            ""
        }

        // A new instance is created on each invocation and handed to the 1x11x3 wrapper.
        val reference = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x8x1()

        // distinctUntilChanged drops consecutive equal stored values before the wrapping.
        val stored = mapper.db.appDao()
            .observeResponse(endpoint, 0, notifyUrl).distinctUntilChanged()

        // Only the first parsed value is emitted, or null when the stored flow completes empty;
        // the work runs on the dispatcher from mapper.dispatcher.
        collector.emit(
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(stored),
                reference
            )
                .flowOn(mapper.dispatcher)
                .firstOrNull()
        )
    }
}
