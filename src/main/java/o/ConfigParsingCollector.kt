/*
 * Parses each JSON string with the shared SpanEventMapper.objectMapper and passes the resulting
 * list downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConfigParsingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    /**
     * If parsing fails, the exception leaves emit, so collection stops and nothing is emitted.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            SpanEventMapper.objectMapper.readValue(
                value,
                reference
            )
        )
    }
}
