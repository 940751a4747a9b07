package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pass-through flow stage that ensures that no `null` value is passed on.
 */
class NonNullStringCollector constructor(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Both a missing entry and a missing body are skipped rather than emitted as empty
        // strings.
        value?.responseJson?.let { collector.emit(it) }
    }
}
