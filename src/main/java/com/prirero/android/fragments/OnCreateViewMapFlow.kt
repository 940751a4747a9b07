/*
 * Turns a flow of JSON strings into lists of maps by collecting the source through
 * OnCreateViewMapCollector. Each string is parsed only when it is emitted during collection, never
 * ahead of time.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateViewMapFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(OnCreateViewMapCollector(collector, reference))
    }
}
