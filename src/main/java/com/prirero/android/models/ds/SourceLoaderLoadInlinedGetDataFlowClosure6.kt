/*
 * Builds a one-shot cached read. It observes the stored response for endpoint and the current
 * event's appEIDPID in the app database and drops consecutive duplicates. It then passes the flow
 * through two wrapper flows on mapper's dispatcher. Finally, it emits only the first value, or
 * null if the flow ends empty.
 */
package com.prirero.android.models.ds

import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class SourceLoaderLoadInlinedGetDataFlowClosure6(
    private val mapper: SpanEventMapper,
    private val endpoint: String
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {

        val eidpid =
            if (mapper.hasEvent()) {
                mapper.event.appEIDPID
            } else {
                ""
            }

        val reference = SourceLoaderLoadInlinedGetDataFlowClosure6x1()

        val stringFetchFlow = mapper
            .db.appDao().observeResponse(
                endpoint,
                0,
                eidpid)
            .distinctUntilChanged()

        val logFetchFlow = SourceLoaderLoadInlinedGetDataFlowClosure6x2(stringFetchFlow)

        val sourceFlow = SourceLoaderLoadInlinedGetDataFlowClosure6x3(logFetchFlow, reference).flowOn(mapper.dispatcher)

        // firstOrNull cancels the upstream after one value, so the database observation does not
        // keep running.
        val fromCache = sourceFlow.firstOrNull()

        collector.emit(fromCache)
    }
}
