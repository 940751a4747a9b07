/*
 * Parses each JSON string it receives into T with the shared object mapper, then emits the result
 * to the wrapped collector. Malformed input throws from emit.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class JsonToValueCollectorAlt<T>(
    private val collector: FlowCollector<T?>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = SpanEventMapper.objectMapper.readValue(
            value,
            typeRef
        )
        collector.emit(data)
    }
}
