/*
 * Decodes each JSON string it receives into a list of agenda rows with the shared object mapper
 * and emits that list downstream.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class EmitDecodedCollector<T>(
    private val downstream: FlowCollector<List<BaseAgendaRowInfo>>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val body = value as String
        // Parse errors from readValue are not caught and reach whoever collects the flow.
        val decoded: List<BaseAgendaRowInfo> = SpanEventMapper.objectMapper.readValue(body, typeRef)
        downstream.emit(decoded)
    }
}
