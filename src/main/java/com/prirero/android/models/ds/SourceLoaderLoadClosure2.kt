/*
 * Turns a loader's in-memory data source into the type described by typeRef and emits that single
 * value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderLoadClosure2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // convertValue maps the object through Jackson's tree model, so no JSON text is parsed
        // here.
        ObjectMapperFactory.getObjectMapper().convertValue<Any?>(loader.dataSource.source, typeRef)
            .also { collector.emit(it) }
    }
}
