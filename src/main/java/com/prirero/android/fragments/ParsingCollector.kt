package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

// Parses each emitted JSON string with the shared mapper and forwards the result.
class ParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    /**
     * Every upstream value must be a String; any other type, including null, fails the cast and
     * ends collection with an exception.
     */
    override suspend fun emit(value: Any?) {
        // Parsing happens inside emit, so a malformed JSON string throws here and cancels the
        // flow.
        val parsed = SpanEventMapper.objectMapper.readValue(value as String, reference)
        collector.emit(parsed as T)
    }
}
