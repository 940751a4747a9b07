/*
 * Parses each JSON string into T with the shared API mapper and type reference and forwards it,
 * and parse errors propagate to the caller.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class ParsedPayloadCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) = collector.emit(ApiClient.jsonMapper().readValue(value, typeRef))
}
