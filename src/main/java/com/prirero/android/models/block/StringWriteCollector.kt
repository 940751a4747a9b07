/*
 * Emits only the JSON text of each cached response. A null value or a null responseJson is
 * dropped, and a value of any other type throws.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class StringWriteCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val writable = (value as CachedResponse?)?.responseJson
        if (writable != null) {
            collector.emit(writable)
        }
    }
}
