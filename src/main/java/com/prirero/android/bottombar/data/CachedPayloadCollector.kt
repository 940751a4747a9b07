/*
 * Forwards the JSON text of each cached response to the wrapped collector, and null responses are
 * dropped rather than emitted.
 */
package com.prirero.android.bottombar.data

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class CachedPayloadCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        collector.emit(value?.responseJson ?: return)
    }
}
