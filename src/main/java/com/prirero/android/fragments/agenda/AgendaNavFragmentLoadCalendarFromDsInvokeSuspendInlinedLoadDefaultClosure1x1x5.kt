/*
 * Builds a flow block that sends a GET to the endpoint with the extra headers, passing the cache
 * flag as echoTimestamp and discarding the response text.
 */
package com.prirero.android.fragments.agenda

import o.SpanEventMapper
import com.prirero.android.models.agenda.CalendarInfo
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadDefaultClosure1x1x5(
    private val client: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<CalendarInfo>) -> Unit {
    // Only fires the request; failures are reported and nothing is emitted.
    override suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        try {
            client.fetchText("GET", endpoint, headers = additionalHeaders, echoTimestamp = cache)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
