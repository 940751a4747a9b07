package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each JSON string with [typeRef] and forwards the result to [collector].
 */
class DecodingCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<String> {
    /**
     * A malformed string makes readValue throw, so the exception reaches the upstream emitter and
     * nothing is forwarded.
     */
    override suspend fun emit(value: String) {
        val newValue = ApiClient.jacksonConverter.readValue(value, typeRef)
        collector.emit(newValue)
    }
}
