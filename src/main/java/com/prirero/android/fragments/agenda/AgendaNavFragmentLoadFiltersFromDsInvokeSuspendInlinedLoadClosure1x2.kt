/*
 * On each collection, emits the loader's data source converted into a list of FilterCategory by
 * the shared Jackson mapper.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x2(
    val loader: SourceLoader,
    val typeRef: TypeReference<List<FilterCategory>>
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        // convertValue maps the in-memory source through Jackson's tree model; a shape mismatch
        // throws IllegalArgumentException and nothing is emitted.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(this.loader.dataSource.source, this.typeRef))
    }
}
