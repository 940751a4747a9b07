package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each value, expected to be a JSON string, with [typeRef] and forwards the result to [collector].
 */
class DecodingCollectorAlt<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<Any> {
    /**
     * A value that is not a String fails the cast with ClassCastException before any decoding,
     * ending the flow with that error.
     */
    override suspend fun emit(value: Any) {
        val newValue = ApiClient.jacksonConverter.readValue(value as String, typeRef)
        collector.emit(newValue)
    }
}
