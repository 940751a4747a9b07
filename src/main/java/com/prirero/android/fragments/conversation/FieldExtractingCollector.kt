/*
 * Collector adapter that forwards only the responseJson string of each upstream CachedResponse.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class FieldExtractingCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    // Entries without a message are skipped.
    override suspend fun emit(value: T) {
        // A null upstream value also yields null here, so it is skipped as well.
        val message = (value as CachedResponse?)?.responseJson
        if (message != null) {
            collector.emit(message)
        }
    }
}
