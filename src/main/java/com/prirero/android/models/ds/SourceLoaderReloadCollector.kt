/*
 * Parses each emitted JSON string against typeRef and forwards the typed result to the wrapped
 * collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class SourceLoaderReloadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON throws here, so nothing is emitted downstream.
        val parsedValue = SpanEventMapper.objectMapper.readValue( value, typeRef )
        collector.emit( parsedValue )
    }
}
