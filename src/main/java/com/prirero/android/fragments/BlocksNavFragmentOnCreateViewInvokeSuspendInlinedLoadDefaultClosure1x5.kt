/*
 * Acts as a flow body that issues a GET request through the mapper, passing params as the body and
 * useCache as echoTimestamp, then finishes without emitting any value to the collector.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5<T>(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val params: Map<String, Any?>,
    private val useCache: Boolean
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // Fire the request only; a failure is reported, not passed on
        try {
            mapper.fetchText("GET", url, body = params, echoTimestamp = useCache)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
