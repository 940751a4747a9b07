package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow of block lists decoded from a flow of JSON strings.
class ParsedBlocks(
    private val source: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {

    /**
     * Nothing is read until collected; each collection re-collects the source and parses every
     * string again.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(ParsingCollector(collector, reference))
    }
}
