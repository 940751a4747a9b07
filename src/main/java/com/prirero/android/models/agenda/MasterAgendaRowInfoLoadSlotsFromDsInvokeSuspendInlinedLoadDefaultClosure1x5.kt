/*
 * Sends a GET request to the endpoint with the given headers, passing the cache flag as
 * echoTimestamp, from a suspend function that receives a row-list collector but never emits to it.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger
import o.SpanEventMapper

class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val client: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {

    // The request runs only for its side effects; the response is dropped and failures are logged.
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        try {
            client.fetchText(
                method = "GET",
                url = endpoint,
                headers = additionalHeaders,
                echoTimestamp = cache
            )
        } catch (e: Exception) {
            // Only Exception subtypes are caught here, and other Throwables propagate to the
            // caller.
            AppLogger.error(e)
        }
    }
}
