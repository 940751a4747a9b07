/*
 * Collector that decodes each JSON string with the shared object mapper and emits the parsed list
 * to its target.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ParsingFlowCollector(
  private val target: FlowCollector<List<Map<String, Any>>>,
  private val reference: TypeReference<List<Map<String, Any>>>,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    val mapper = SpanEventMapper.objectMapper
    // Invalid JSON throws here and stops the collection.
    val parsed: List<Map<String, Any>> = mapper.readValue(value, reference)
    target.emit(parsed)
  }
}
