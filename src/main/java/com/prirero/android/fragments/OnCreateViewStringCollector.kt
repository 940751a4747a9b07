/*
 * Forwards the responseJson of each cached response downstream and emits nothing when the response
 * or its JSON is null.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class OnCreateViewStringCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val content = value?.responseJson
        content?.let { collector.emit(it) }
    }
}
