/*
 * Forwards only the responseJson text, skipping null responses and responses whose JSON is null.
 */
package com.prirero.android.bottombar

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class TextCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(result: T) {
        (result as CachedResponse?)?.responseJson?.let { txt ->
            collector.emit(txt)
        }
    }
}
