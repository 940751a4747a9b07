package com.prirero.android.fragments

import core.CacheEntry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the content text of cache entries.
 */
class InternalLogFilter(
    private val collector: FlowCollector<String>
) : FlowCollector<CacheEntry?> {

    override suspend fun emit(value: CacheEntry?) {
        // Entries without content are skipped
        value?.content?.let { net ->
            collector.emit(net)
        }
    }
}
