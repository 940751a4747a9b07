package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts Flow of string to Flow of model. It's converting by passing string value to [SessionsNavJsonCollector].
 */
class SessionsNavJsonFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    /**
     * Parsing happens lazily per emitted string, only while this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(SessionsNavJsonCollector(collector, reference))
    }
}
