/*
 * Emits a single block list built from the loader's in-memory data source, with no request or
 * stored-response lookup.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadBlocksInvokeSuspendInlinedLoadDefaultClosure3x2(
    private val loader: SourceLoader,
    private val typeReference: TypeReference<List<BlockInfo<*, *>>>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // convertValue maps an already-built object tree to the target type and throws
        // IllegalArgumentException if it can't, which propagates to the collector.
        val blocks = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeReference)
        collector.emit(blocks)
    }
}
