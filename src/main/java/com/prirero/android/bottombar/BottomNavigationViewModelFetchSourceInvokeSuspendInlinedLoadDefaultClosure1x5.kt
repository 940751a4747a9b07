/*
 * Sends a GET request only for its side effects and emits nothing. Any Exception from the request
 * is logged and swallowed, so the flow still completes normally.
 */
package com.prirero.android.bottombar

import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val repository: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, String>,
    private val hasBlock: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            repository.fetchText("GET", url, headers = headers, echoTimestamp = hasBlock)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
