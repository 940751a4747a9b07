/*
 * Parses each emitted JSON string into T with the ObjectMapper from ApiClient and the type
 * reference, then forwards it downstream. Parse exceptions reach the collecting flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import app.ApiClient

class OnCreateViewMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val parsed = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(parsed)
    }
}
