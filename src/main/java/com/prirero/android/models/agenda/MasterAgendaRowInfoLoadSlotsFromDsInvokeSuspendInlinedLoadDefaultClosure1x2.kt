/*
 * Builds the slot list directly from the loader's in-memory data source, without making any
 * request.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/** Emits the slots converted from the loader's data source */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x2(
        private val loader: SourceLoader,
        private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // convertValue maps the source object onto typeRef's list type, and exactly one list is
        // emitted per collection.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef))
    }
}
