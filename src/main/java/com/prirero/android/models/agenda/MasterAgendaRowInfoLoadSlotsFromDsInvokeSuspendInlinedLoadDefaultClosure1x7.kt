/*
 * Fetches the endpoint with a GET request using the given headers and cache flag, decodes the text
 * into agenda rows with the shared mapper, and emits that list to the collector once per call.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val client: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // Network and parse failures are not caught here and escape invoke to its caller.
        val response = client.fetchText(
            method = "GET",
            url = endpoint,
            headers = additionalHeaders,
            echoTimestamp = cache
        )
        // readValue parses the response text into the row list type given by typeRef.
        val decoded: List<BaseAgendaRowInfo> = SpanEventMapper.objectMapper.readValue(response, typeRef)
        collector.emit(decoded)
    }
}
