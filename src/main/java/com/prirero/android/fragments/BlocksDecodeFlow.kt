/*
 * Turns a flow of JSON strings into decoded block lists by routing each upstream value through
 * BlocksDecodeCollector with the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksDecodeFlow(
    private val flow: Flow<Any?>,
    private val r: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The cast holds only if r describes a list of BlockInfo; otherwise downstream receives
        // values of another type.
        flow.collect(
            @Suppress("UNCHECKED_CAST")
            BlocksDecodeCollector<Any?>(
                collector as FlowCollector<Any?>,
                r
            )
        )
    }
}
