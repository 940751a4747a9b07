package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that reads its emitted data as JSON strings with Jackson into the specified generic type, using
 * the provided type reference.
 */
class JsonReadingCollector2<T> constructor(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {
    /**
     * Parsing happens on every emission, so a malformed string throws here and ends the
     * collection; nothing is caught or skipped.
     */
    override suspend fun emit(value: String) {
        val readObject = SpanEventMapper.objectMapper.readValue<T>(value, reference)
        collector.emit(readObject)
    }
}
