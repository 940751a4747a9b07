/*
 * Turns an untyped flow into a flow of Map<String, Any>: each collect call wraps the caller's
 * collector in a TypedConvertingCollector that converts every upstream item.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedConvertingFlow(
        private val delegate: Flow<Any?>,
        private val typeReference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        delegate.collect(TypedConvertingCollector(collector, typeReference))
    }
}
