/*
 * Forwards each cached response's JSON text downstream, skipping null values and null JSON.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class BlockIdCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as CachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
