package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * Maps documents to their JSON text, skipping missing documents and missing text.
 */
class SessionsNavStringFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {

    /**
     * Each collect wraps the new collector, so every collection maps its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SessionsNavStringCollector(collector))
    }
}
