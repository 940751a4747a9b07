/*
 * Parses each incoming JSON string into a string-keyed map with the shared object mapper and
 * forwards that map to the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class JsonMapCollector(
  private val collector: FlowCollector<Map<String, Any?>>,
  private val typeReference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    return collector.emit(SpanEventMapper.objectMapper.readValue(value, typeReference))
  }
}
