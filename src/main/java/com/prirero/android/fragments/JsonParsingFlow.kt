/*
 * Wraps a flow of JSON strings so that each collect runs the upstream into a
 * JsonParsingFlowCollector with the target type reference. The downstream collector is passed
 * through an unchecked cast to FlowCollector<Any>.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
): Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(JsonParsingFlowCollector(collector as FlowCollector<Any>, reference))
    }
}
