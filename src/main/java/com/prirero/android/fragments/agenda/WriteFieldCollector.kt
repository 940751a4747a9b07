package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes through only non-null [CachedResponse.body] values; null responses and null
 * bodies are silently dropped.
 */
internal class WriteFieldCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        // A missing response and a response without a body are treated the same way.
        val body = value?.responseJson ?: return
        collector.emit(body)
    }
}
