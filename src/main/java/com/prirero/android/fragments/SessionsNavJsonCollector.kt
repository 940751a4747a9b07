/*
 * Parses each received JSON string into T with the shared Jackson mapper, then forwards the result
 * to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

/**
 * Collector for [SessionsNavJsonFlow].
 */
class SessionsNavJsonCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, so nothing reaches the wrapped collector for that
        // string.
        val result: T = SpanEventMapper.objectMapper.readValue(value, reference)
        collector.emit(result)
    }
}
