package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits JSON data as a certain generic type into the underlying [collector], using the provided
 * [TypeReference].
 */
class JsonReadingFlow1 constructor(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    /**
     * Parsing runs lazily, only while this flow is collected; each collection starts a fresh
     * upstream collection and a new reading collector.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(JsonReadingCollector(collector, reference))
    }
}
