/*
 * Collector adapter that forwards each cached response's JSON text downstream and drops null
 * responses and responses with null JSON.
 */
package com.prirero.android.models.block

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class InternalLogJsonCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val json = value?.responseJson
        if (json != null) {
            collector.emit(json)
        }
    }
}
