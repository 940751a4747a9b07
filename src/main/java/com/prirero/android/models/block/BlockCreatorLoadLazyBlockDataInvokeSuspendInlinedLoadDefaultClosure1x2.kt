/*
 * Flow body that emits exactly one value: the loader's data source converted to T by Jackson's
 * convertValue, so a null source is emitted as null.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x2<T>(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<T>
) : suspend (FlowCollector<T?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T?>) {
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef))
    }
}
