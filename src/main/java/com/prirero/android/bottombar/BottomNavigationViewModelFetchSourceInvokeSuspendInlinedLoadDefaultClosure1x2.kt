/*
 * Emits one value: the object held by the loader's data source, converted by Jackson into the type
 * described by jaxsons.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val source: SourceLoader,
    private val jaxsons: TypeReference<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {

        // convertValue maps the in-memory object directly rather than parsing JSON text.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue<Any?>(
            source.dataSource.source, jaxsons))

    }
}
