/*
 * Turns the loader's in-memory data source into a typed list without any network or database
 * access.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loader's data source converted with the given type reference.
 */
class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x2(private val loader: SourceLoader, private val typeRef: TypeReference<List<ListRowBlockInfo>>) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        // convertValue maps an existing object, not JSON text, so source must already have a
        // list-like structure.
        val sourceAsInfo = ObjectMapperFactory.getObjectMapper().convertValue<List<ListRowBlockInfo>>(loader.dataSource.source, typeRef)
        collector.emit(sourceAsInfo)
    }
}
