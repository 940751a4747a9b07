/*
 * Presents a flow of cached responses as a flow of their JSON strings by collecting upstream
 * through SourceCollector, which skips nulls.
 */
package com.prirero.android.bottombar

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SourceCollector(collector))
    }
}
