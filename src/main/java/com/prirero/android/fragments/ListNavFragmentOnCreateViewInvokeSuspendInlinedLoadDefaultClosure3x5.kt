/*
 * Suspend block that sends a GET for the path, passing params as headers and the flag as
 * echoTimestamp. The fetched text is not emitted, so the collector receives nothing.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class ListNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x5(
    private val mapper: SpanEventMapper,
    private val path: String,
    private val params: Map<String, Any?>,
    private val flag: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Any Exception is logged and swallowed, so the block completes normally.
        try {
            mapper.fetchText("GET", path, headers = params, echoTimestamp = flag)
        } catch (err: Exception) {
            AppLogger.error(err)
        }
    }
}
