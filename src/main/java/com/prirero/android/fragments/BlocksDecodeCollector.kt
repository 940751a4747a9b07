/*
 * Decodes each incoming JSON string with the shared object mapper into the type described by r,
 * then emits the result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

class BlocksDecodeCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val r: TypeReference<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(SpanEventMapper.objectMapper.readValue(value as String, r))
    }
}
