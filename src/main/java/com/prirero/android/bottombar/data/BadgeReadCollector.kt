package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON body into a badge and forwards it.
 */
class BadgeReadCollector<T>(
    internal val downstream: FlowCollector<Badge>,
    internal val typeRef: TypeReference<Badge>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be strings; malformed JSON throws and ends the flow.
        downstream.emit(SpanEventMapper.objectMapper.readValue(value as String, typeRef))
    }
}
