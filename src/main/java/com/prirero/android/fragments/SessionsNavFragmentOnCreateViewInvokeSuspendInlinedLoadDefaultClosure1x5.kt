/*
 * Sends a GET through the mapper only for its side effect. The response text is discarded and
 * nothing is emitted, so collectors see an empty flow.
 */
package com.prirero.android.fragments

import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val params: Map<String, Any?>,
    private val cache: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            mapper.fetchText("GET", url, headers = params, echoTimestamp = cache)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
