/*
 * Collector adapter that reads each upstream value as a JSON string into a list of maps. A
 * non-String value or invalid JSON throws out of emit and ends collection.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.SpanEventMapper

class JsonDecodingCollector<T>(private val collector: FlowCollector<List<Map<String, Any>>>, private val reference: TypeReference<List<Map<String, Any>>>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(SpanEventMapper.objectMapper.readValue(value as String, reference))
}
