/*
 * Turns each incoming JSON string into typeRef's type for the downstream collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string with [typeRef] and forwards the result */
class TypedSlotsCollector(
        private val collector: FlowCollector<Any?>,
        private val typeRef: TypeReference<*>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String fails this cast, and the parsed object is emitted
        // unchanged.
        val slotsResponse = value as String?
        ApiClient.jacksonConverter.readValue(slotsResponse, typeRef).let { collector.emit(it) }
    }
}
