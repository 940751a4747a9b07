/*
 * Collector adapter that parses each incoming JSON string into T with the shared object mapper and
 * passes the value on. A parse failure throws out of emit.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class JsonToValueCollector<T>(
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
