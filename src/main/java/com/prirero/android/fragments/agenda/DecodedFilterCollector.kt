/*
 * Collector adapter that casts each value to String, decodes it into a filter category list with
 * the shared Jackson mapper, and forwards the list downstream.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class DecodedFilterCollector<T>(
        private val downstream: FlowCollector<List<FilterCategory>>,
        private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = ApiClient.objectMapper().readValue<List<FilterCategory>>(value as String, typeRef)
        downstream.emit(result)
    }
}
