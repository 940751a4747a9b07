/*
 * Parses each incoming string into T with the shared object mapper and forwards the result
 * downstream. Parse errors propagate out of emit.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(SpanEventMapper.objectMapper.readValue(value, reference))
    }
}
