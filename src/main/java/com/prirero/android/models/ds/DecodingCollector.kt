package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that forwards each JSON string it receives to [collector]
 * after deserialising it into [typeRef].
 */
class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<Any?>
) : FlowCollector<Any?> {

    /**
     * Each value must be a String, or the cast throws ClassCastException; the cast to T is
     * unchecked, so a type mismatch surfaces later in the downstream collector.
     */
    override suspend fun emit(value: Any?) {
        val json = value as String
        val mapper = ApiClient.jacksonConverter
        val responseType = mapper.readValue(json, typeRef) as T
        collector.emit(responseType)
    }
}
