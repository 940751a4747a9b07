/*
 * Turns a flow of JSON strings into a flow of parsed map lists. Each collect wraps the downstream
 * collector in an EventParsingCollector, so parsing happens only while collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(
  private val source: Flow<String>,
  private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
    val parsingCollector = EventParsingCollector(collector, reference)
    source.collect(parsingCollector)
  }
}
