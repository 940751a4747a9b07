package com.prirero.android.bottombar.data

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the body of each stored response, skipping missing ones.
 */
class BadgeWriteCollector<T>(internal val downstream: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null response or null body emits nothing, so missing entries never reach parsing.
        val body = (value as CachedResponse?)?.responseJson
        if (body != null) {
            downstream.emit(body)
        }
    }
}
