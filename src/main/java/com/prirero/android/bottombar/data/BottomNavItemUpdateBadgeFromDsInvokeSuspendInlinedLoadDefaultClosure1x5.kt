package com.prirero.android.bottombar.data

import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import o.AppLogger

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x5(private val mapper: ApiClient, private val endpoint: String, private val headers: Map<*, *>, private val cache: Boolean) : suspend (FlowCollector<Badge>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge>) {
        // Request errors are reported and not rethrown, so the flow still completes normally.
        try {
            mapper.request(method = "GET", endpoint = endpoint, headers = headers, cache = cache)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
