/*
 * Adapts a string flow into a flow of row lists; every collect restarts the source and routes each
 * string through SessionRowCollector, which parses it with the given type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionRowFlow(
    private val stream: Flow<String>,
    private val type: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        stream.collect(
            SessionRowCollector(collector, type)
        )
    }
}
