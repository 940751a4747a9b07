/*
 * Parses each emitted string with the shared objectMapper against typeRef and forwards it. T may
 * be nullable, so a JSON null can be emitted.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SourceLoaderLoadInlinedGetDataFlowClosure6x3x2<T: Any?>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<*>
    ) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A non-String value throws ClassCastException here.
        val string = value as String
        val first = SpanEventMapper.objectMapper.readValue(string, typeRef) as T
        collector.emit(first)
    }
}
