/*
 * Parses each incoming JSON string into T with the shared SpanEventMapper object mapper and
 * forwards the result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string makes readValue throw, which ends collection.
        collector.emit(SpanEventMapper.objectMapper.readValue(value, reference))
    }
}
