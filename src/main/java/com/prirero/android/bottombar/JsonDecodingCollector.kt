/*
 * Parses each upstream value as a JSON string with Jackson and forwards the decoded object, typed
 * by the supplied reference.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

// Decodes each emitted JSON string with the given type reference.
class JsonDecodingCollector<T>(private val collector: FlowCollector<Any?>, private val reference: TypeReference<*>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-String values or malformed JSON throw here, so nothing is emitted for them.
        val decoded = ObjectMapperFactory.getObjectMapper().readValue(value as String, reference)
        collector.emit(decoded)
    }
}
