/*
 * Exposes a flow of nullable cached responses as a flow of their JSON strings by collecting the
 * source through SessionLogStringCollector each time.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x11x4(
    private val stream: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        stream.collect(
            SessionLogStringCollector(collector)
        )
    }
}
