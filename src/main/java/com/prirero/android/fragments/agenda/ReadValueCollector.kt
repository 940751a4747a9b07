/*
 * Collector adapter that parses each incoming JSON string into T with the shared Jackson mapper; a
 * parse error ends the collection.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ReadValueCollector<T>(val collector: FlowCollector<T>, val typeRef: TypeReference<T>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.jsonMapper().readValue(value, typeRef))
    }
}
