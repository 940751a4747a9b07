/*
 * Performs a GET on endpoint with the optional headers, passing cache as echoTimestamp, and sends
 * any exception to ErrorHandler instead of letting it propagate.
 */
package com.prirero.android.models.ds

import common.ErrorHandler
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoadInlinedGetDataFlowClosure3(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>?,
    private val cache: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Null additionalHeaders becomes an empty map, and nothing is emitted to collector on
        // either path.
        try {
            // The response is not used here; body keeps its default value
            mapper.fetchText(
                "GET",
                endpoint,
                headers = additionalHeaders.orEmpty(),
                echoTimestamp = cache)
        } catch (e: Exception) {
            ErrorHandler.handle(e)
        }
    }
}
