/*
 * Wraps a flow of raw values as a flow of lists of string-keyed maps. Each collection runs through
 * JsonDecodingCollector with the given Jackson type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val source: Flow<Any>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) =
        source.collect(JsonDecodingCollector(collector, reference))
}
