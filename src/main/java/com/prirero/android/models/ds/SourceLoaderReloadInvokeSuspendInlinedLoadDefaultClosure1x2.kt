/*
 * Emits a single value: the loader's dataSource.source converted by the shared factory mapper into
 * the type described by typeRef. It makes no network or database access.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderReloadInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        collector.emit(mapper.convertValue(loader.dataSource.source, typeRef))
    }
}
