package com.prirero.android.models.block

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the JSON of each cached response, skipping missing ones.
 */
class CachedBodyExtractor<T>(private val collector: FlowCollector<String>) : FlowCollector<T?> {
    /**
     * The cast throws if a non-null value is not a CachedResponse; null values emit nothing.
     */
    override suspend fun emit(value: T?) {
        return collector.emit((value as CachedResponse?)?.responseJson ?: return)
    }
}
