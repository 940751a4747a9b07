/*
 * Sends a GET to the endpoint for its effect alone and never emits, so a flow built from it
 * completes empty.
 */
package com.prirero.android.models.block

import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

/**
 * Fetches the endpoint and logs any failure; emits nothing.
 */
class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x5(private val mapper: SpanEventMapper, private val endpoint: String, private val headers: Map<*, *>, private val cache: Boolean) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // Exceptions are logged and swallowed, so a failed fetch still ends the flow normally.
        try {
            mapper.fetchText("GET", endpoint, headers = headers, echoTimestamp = cache)
        } catch (e : Exception) { AppLogger.error(e) }
    }
}
