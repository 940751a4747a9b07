package com.prirero.android.fragments.agenda

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the endpoint with GET and emits the response converted with [typeRef].
 */
internal class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x7(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<FilterCategory>>
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        // Request failures are not caught here and propagate to the flow's collector.
        val response = mapper.fetchText(
            "GET",
            endpoint,
            headers = additionalHeaders,
            echoTimestamp = cache
        )
        // readValue parses the response text into the list type.
        val decoded = ApiClient.objectMapper().readValue(response, typeRef)
        collector.emit(decoded)
    }
}
