/*
 * Parses each incoming JSON string into a T using the shared object mapper and the given type
 * reference, then emits the parsed value downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class JsonDecodingCollector<T>(private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded: T = SpanEventMapper.objectMapper.readValue(value, typeRef)
        collector.emit(decoded)
    }
}
