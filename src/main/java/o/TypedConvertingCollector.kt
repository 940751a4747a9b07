/*
 * Each collected value is run through SpanEventMapper's objectMapper, converted to the type the
 * reference names, and then emitted downstream in arrival order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypedConvertingCollector<T>(
        private val downstream: FlowCollector<T>,
        private val typeReference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val convertValue = SpanEventMapper.objectMapper.convertValue(value, typeReference)
        downstream.emit(convertValue)
    }
}
