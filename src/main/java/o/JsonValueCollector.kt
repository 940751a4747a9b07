/*
 * Parses each incoming JSON string into typeRef's type with SpanEventMapper.objectMapper and
 * forwards the result to the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(SpanEventMapper.objectMapper.readValue(value, typeRef))
    }
}
