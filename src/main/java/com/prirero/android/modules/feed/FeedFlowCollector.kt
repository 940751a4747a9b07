/*
 * Adapts an untyped flow to a typed one: the shared Jackson object mapper converts each emitted
 * value to T through typeRef, then the result is forwarded downstream.
 */
package com.prirero.android.modules.feed

import com.prirero.android.utils.ObjectMapperFactory
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class FeedFlowCollector<T: Any>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val convertedValue = ObjectMapperFactory.getObjectMapper().convertValue(value, typeRef)
        collector.emit(convertedValue)
    }
}
