/*
 * Builds a flow block that GETs the endpoint, decodes the body as CalendarInfo with the shared
 * object mapper, and emits one value.
 */
package com.prirero.android.fragments.agenda

import o.SpanEventMapper
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x7(
    private val client: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<CalendarInfo>
) : suspend (FlowCollector<CalendarInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        // Unlike the 1x1x5 block, nothing is caught here, so network errors propagate to the
        // collector.
        val jsonString = client.fetchText("GET", endpoint, headers = additionalHeaders, echoTimestamp = cache)

        // readValue parses the JSON text into the calendar object.
        val mapped: CalendarInfo = ApiClient.objectMapper().readValue(jsonString, typeRef)
        // Emit runs only after a successful parse, so downstream sees either one CalendarInfo or
        // an exception.
        collector.emit(mapped)
    }
}
