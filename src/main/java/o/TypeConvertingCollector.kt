/*
 * Forwards each emitted value to a downstream collector after Jackson converts it to the
 * referenced type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypeConvertingCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<Any>
) : FlowCollector<T> {

    /**
     * A failed conversion throws out of emit, so the value is never forwarded.
     */
    override suspend fun emit(value: T) = collector.emit(
        SpanEventMapper.objectMapper.convertValue(value, reference)
    )
}
