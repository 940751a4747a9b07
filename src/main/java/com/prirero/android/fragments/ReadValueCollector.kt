/*
 * Collector adapter that parses each JSON string into a block list with the shared mapper and
 * forwards it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A parse failure throws here and ends the collection.
        val blocks = SpanEventMapper.objectMapper.readValue(value, reference)
        collector.emit(blocks)
    }
}
