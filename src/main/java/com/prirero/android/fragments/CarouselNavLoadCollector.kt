/*
 * Adapts a collector of T to accept raw values: each value is cast to String, parsed via
 * reference, and then passed downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class CarouselNavLoadCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String, including null, makes this cast throw.
        val raw = value as String
        val parsed: T = SpanEventMapper.objectMapper.readValue(raw, reference)
        collector.emit(parsed)
    }
}
