/*
 * Adapts a flow of nullable stored responses into a flow of their JSON bodies, delegating
 * filtering to BodyFlowCollector.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BodyFlow(
    private val flow: Flow<CachedResponse?>,
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BodyFlowCollector(collector))
    }
}
