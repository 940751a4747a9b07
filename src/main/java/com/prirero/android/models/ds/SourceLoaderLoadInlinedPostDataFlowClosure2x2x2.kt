/*
 * Unwraps each CachedResponse to its responseJson for the String collector, skipping null values
 * and responses without JSON.
 */
package com.prirero.android.models.ds

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoadInlinedPostDataFlowClosure2x2x2(
    private val collector: FlowCollector<String>): FlowCollector<Any?>{

    override suspend fun emit(value: Any?) {
        val string = (value as CachedResponse?)?.responseJson
        string?.let { collector.emit(it) }
    }
}
