/*
 * Turns a flow of JSON strings into a flow of block lists. The flow is cold: each collect
 * re-collects the upstream, and a ValueParsingFlowCollector parses every string with the given
 * reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueParsingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
): Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(ValueParsingFlowCollector(collector, reference))
    }
}
