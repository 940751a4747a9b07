/*
 * Parses each emitted string with the shared objectMapper against typeRef and forwards the result
 * to the wrapped collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SourceLoaderLoadInlinedGetDataFlowClosure2x2<T: Any>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<*>
    ) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val string = value as String
        // Unchecked cast: because of erasure, a mismatch with T surfaces only downstream where the
        // value is used.
        val first = SpanEventMapper.objectMapper.readValue(string, typeRef) as T
        collector.emit(first)
    }
}
