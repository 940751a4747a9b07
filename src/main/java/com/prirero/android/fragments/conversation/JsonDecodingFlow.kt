/*
 * Flow wrapper that parses source's JSON strings lazily. Collecting it routes every string from
 * source through a JsonDecodingCollector before the decoded list reaches the downstream collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(private val source: Flow<String>, private val reference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) = source.collect(JsonDecodingCollector(collector, reference))
}
