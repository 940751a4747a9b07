/*
 * Maps a flow of nullable cached responses to their response text, skipping nulls, by collecting
 * upstream through InternalLogFilter.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InternalLogTextFlow(private val upstream: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(InternalLogFilter(collector))
    }
}
