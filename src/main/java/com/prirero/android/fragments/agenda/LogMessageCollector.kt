package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Forwards the string content of each entry, skipping null entries and null content.
class LogMessageCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    /**
     * Null entries and entries without content are dropped silently, so downstream may receive
     * fewer items than upstream emitted.
     */
    override suspend fun emit(value: CachedResponse?) {
        val message = value?.responseJson
        if (message != null) {
            collector.emit(message)
        }
    }
}
