/*
 * Sends a GET request to endpoint through mapper.fetchText, passing the extra headers and the
 * cache flag as echoTimestamp. It emits nothing to the collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper
import o.AppLogger

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Request failures are reported, not rethrown.
        try {
            // The returned text is discarded, so collectors see only completion, whether the call
            // succeeds or fails.
            mapper.fetchText(
                "GET",
                endpoint,
                headers = additionalHeaders,
                echoTimestamp = cache
            )
        } catch (error: Exception) {
            AppLogger.error(error)
        }
    }
}
