/*
 * Unwraps each CachedResponse to its responseJson and forwards it; null values or null JSON are
 * silently dropped.
 */
package com.prirero.android.models.ds

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoadInlinedGetDataFlowClosure6x2x2(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?>{

    override suspend fun emit(value: Any?) {
        val string = (value as CachedResponse?)?.responseJson
        string?.let { collector.emit(it) }
    }
}
