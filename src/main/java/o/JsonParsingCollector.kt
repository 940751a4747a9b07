/*
 * Parses each JSON string with SpanEventMapper.objectMapper into the referenced type and forwards
 * the result.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    /**
     * A parse failure throws from emit, so no item is forwarded and collection ends.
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
