package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow stage that extracts the [String] from the specified [CachedResponse].
 */
class StringBodyFlow constructor(private val flow: Flow<CachedResponse?>) : Flow<String> {
    /**
     * A null entry or a null body is dropped silently, so collectors may see fewer values than
     * upstream emitted.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonNullStringCollector(collector))
    }
}
