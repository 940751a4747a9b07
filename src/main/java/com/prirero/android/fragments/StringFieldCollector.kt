/*
 * Unwraps each cached response to its JSON text and forwards only non-null text; a null response,
 * or one without JSON, is dropped.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import o.CachedResponse

class StringFieldCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val tabTraversalKey: String? = value
            ?.responseJson
        if (tabTraversalKey != null) {
            collector.emit(tabTraversalKey)
        }
    }
}
