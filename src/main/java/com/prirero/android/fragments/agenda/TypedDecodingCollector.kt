/*
 * Collector adapter that parses each incoming JSON string into T with the shared ApiClient mapper
 * and forwards it, one output per input.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class TypedDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val obj: T = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(obj)
    }
}
