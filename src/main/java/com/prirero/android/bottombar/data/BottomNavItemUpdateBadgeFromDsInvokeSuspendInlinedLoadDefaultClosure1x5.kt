/*
 * Sends a GET to the endpoint with the given headers, passing the cache flag as echoTimestamp.
 */
package com.prirero.android.bottombar.data

import o.SpanEventMapper
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x5(private val mapper: SpanEventMapper, private val endpoint: String, private val headers: Map<*, *>, private val cache: Boolean) : suspend (FlowCollector<Badge>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge>) {
        // Exceptions are logged and swallowed, so collection completes normally without emitting.
        try {
            mapper.fetchText(method = "GET", url = endpoint, headers = headers, echoTimestamp = cache)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
