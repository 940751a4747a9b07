package com.prirero.android.fragments.agenda

import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

/**
 * Requests the endpoint with GET; the response is not used.
 */
internal class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x5(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {

    /**
     * Nothing is emitted, so a flow built on this completes empty even when the request succeeds.
     */
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        try {
            // Only exceptions from the request are caught; cancellation is an Exception too and is
            // handled by AppLogger.error here as well.
            mapper.fetchText(
                "GET",
                endpoint,
                headers = additionalHeaders,
                echoTimestamp = cache
            )
        } catch (e: Exception) {
            // Failures are reported and swallowed.
            AppLogger.error(e)
        }
    }
}
