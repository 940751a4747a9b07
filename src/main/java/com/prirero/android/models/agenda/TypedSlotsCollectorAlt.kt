package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import app.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON string with [typeRef] and forwards the result */
class TypedSlotsCollectorAlt(
        private val collector: FlowCollector<Any?>,
        private val typeRef: TypeReference<*>

): FlowCollector<Any?> {

    /**
     * The cast and parse happen inline, so a non-string value throws before anything is emitted.
     */
    override suspend fun emit(value: Any?) {
        ApiClient.jacksonConverter.readValue(value as String?, typeRef).let { collector.emit(it) }
    }
}
