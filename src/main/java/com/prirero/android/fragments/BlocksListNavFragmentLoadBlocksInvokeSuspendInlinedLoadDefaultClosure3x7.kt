/*
 * Fetches text for the event id with a GET and emits it once, decoded by the shared object mapper
 * into the type given by reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadBlocksInvokeSuspendInlinedLoadDefaultClosure3x7(
    private val ds: SpanEventMapper,
    private val eventId: String,
    private val params: Map<String, Any?>,
    private val useAssets: Boolean,
    private val reference: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Fetch errors are not caught here and reach the flow's collector, and a result that is
        // not a String fails the cast.
        val response = ds.fetchText(
            method = "GET",
            url = eventId,
            body = params,
            echoTimestamp = useAssets
        ) as String

        collector.emit(SpanEventMapper.objectMapper.readValue(response, reference))
    }
}
