/*
 * Handles a loading failure by reading the local database: it observes the stored response for the
 * endpoint under the current event's app id, drops consecutive duplicates, wraps that flow in the
 * two source-loader stages with the row type, and runs them on the client's dispatcher.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.SpanEventMapper
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2
import com.prirero.android.models.ds.SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3

class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val client: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<List<BaseAgendaRowInfo>?>, Throwable) -> Unit {

    // On failure, emits the first stored response for the endpoint instead.
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>?>, error: Throwable) {
        val appId = if (client.hasEvent()) {
            client.event.appEIDPID
        } else {
            ""
        }
        val typeRef: TypeReference<List<BaseAgendaRowInfo>> =
            MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1()
        val storedResponses = client.db.appDao().observeResponse(endpoint, 0, appId)
            .distinctUntilChanged()
        val decoded = SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x3(
            SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x11x2(storedResponses),
            typeRef
        ).flowOn(client.dispatcher)
        // firstOrNull stops the database flow after its first value, or yields null if the flow
        // completes empty, so exactly one possibly-null list is emitted.
        collector.emit(decoded.firstOrNull())
    }
}
