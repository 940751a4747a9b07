/*
 * Emits the loader's data source once, converted to the type described by reference; convertValue
 * maps the in-memory object rather than parsing text.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val src: SourceLoader,
    private val reference: TypeReference<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A failed conversion is thrown out of invoke to the flow's collector.
        val result: Any? = ObjectMapperFactory.getObjectMapper().convertValue(src.dataSource.source, reference)
        collector.emit(result)
    }
}
