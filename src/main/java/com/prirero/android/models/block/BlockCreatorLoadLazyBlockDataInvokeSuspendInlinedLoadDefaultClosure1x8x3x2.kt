/*
 * A flow collector adapter that parses each incoming String with the shared Jackson objectMapper
 * into the type given by type, and emits the model downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x3x2<T>(
    private val collector: FlowCollector<Any?>,
    private val type: TypeReference<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-String value throws ClassCastException.
        val content = value as String
        // Parse errors propagate out of emit, and a JSON null is forwarded as null.
        val model = SpanEventMapper.objectMapper.readValue(
            content,
            type
        )
        collector.emit(model)
    }
}
