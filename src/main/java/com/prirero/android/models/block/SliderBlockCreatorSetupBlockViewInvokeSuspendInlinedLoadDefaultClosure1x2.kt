/*
 * Emits the slider block list once, converting the loader's already loaded data source object into
 * the typed list instead of parsing JSON text.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts slider blocks definition from the source of the [loader]'s data source
 */
class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {

        // convertValue maps the in-memory source to typeRef, and a shape mismatch throws
        // IllegalArgumentException out of invoke.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef))
    }
}
