/*
 * Wraps a typed collector so that the shared Jackson mapper converts each untyped emitted value
 * before it is passed on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(SpanEventMapper.objectMapper.convertValue(value, reference))
    }
}
