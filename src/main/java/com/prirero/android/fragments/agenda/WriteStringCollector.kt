/*
 * Collector adapter that forwards only the JSON text of each cached row and skips null rows or
 * rows with null responseJson.
 */
package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class WriteStringCollector(val collector: FlowCollector<String>) :
    FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
