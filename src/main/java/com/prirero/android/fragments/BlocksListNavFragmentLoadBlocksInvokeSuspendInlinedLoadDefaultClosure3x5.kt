/*
 * Runs a GET through the data source for the event id, passing the parameters as the body and
 * useAssets as echoTimestamp.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class BlocksListNavFragmentLoadBlocksInvokeSuspendInlinedLoadDefaultClosure3x5(
    private val ds: SpanEventMapper,
    private val eventId: String,
    private val params: Map<String, Any?>,
    private val useAssets: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            ds.fetchText("GET",
                eventId,
                body = params,
                echoTimestamp = useAssets
            )
        } catch (error: Exception) {
            // Any Exception is logged and swallowed, so the calling flow completes normally
            // instead of failing.
            AppLogger.error(error)
        }
    }
}
