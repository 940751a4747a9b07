/*
 * Adapts a string collector to cached responses by forwarding each response's JSON text and
 * dropping nulls.
 */
package com.prirero.android.bottombar

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class SourceCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
