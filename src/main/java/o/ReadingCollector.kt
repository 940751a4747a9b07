/*
 * Parses each incoming JSON string with the shared mapper into the given type and forwards the
 * result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReadingCollector<T> (
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(SpanEventMapper.objectMapper.readValue(value, type))
    }
}
