/*
 * Parses each nullable JSON string into T with the shared API mapper and type reference, then
 * forwards the result to the wrapped collector.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SecondParsedPayloadCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val res = ApiClient.jsonMapper().readValue(value, typeRef)
        collector.emit(res)
    }
}
