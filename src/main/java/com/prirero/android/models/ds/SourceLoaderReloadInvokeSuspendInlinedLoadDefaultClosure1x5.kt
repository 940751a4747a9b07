/*
 * Runs a GET through mapper.fetchText, passing additionalHeaders and using cache as the
 * echoTimestamp flag. It emits nothing to the collector, so the call's own effects are the only
 * outcome.
 */
package com.prirero.android.models.ds

import o.SpanEventMapper
import o.AppLogger
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val mapper: SpanEventMapper,
    private val endpoint: String,
    private val additionalHeaders: Map<String, Any?>,
    private val cache: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            mapper.fetchText("GET", endpoint, headers = additionalHeaders as Map<String, String>, echoTimestamp = cache)
        } catch (e: Exception) {
            // A failed request is only reported; nothing is emitted.
            AppLogger.report(e, null)
        }
    }
}
