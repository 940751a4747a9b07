/*
 * Parses each incoming string as JSON into the type given by typeRef, using the shared object
 * mapper, and forwards the result downstream. A value that is not a String fails the cast, and
 * malformed JSON makes readValue throw.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class SpannedMapper<T>(
    private val downstream: FlowCollector<Any?>,
    private val typeRef: TypeReference<*>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val rawJson = value as String
        val typedValue = ApiClient.objectMapper().readValue(rawJson, typeRef)
        downstream.emit(typedValue)
    }
}
