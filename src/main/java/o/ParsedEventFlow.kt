/*
 * Flow that parses each JSON string from its source into a list of maps, through a
 * ParsingFlowCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedEventFlow(
  private val source: Flow<String>,
  private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
    val parsingCollector = ParsingFlowCollector(collector, reference)
    // Each collect builds a fresh parsing collector over the given downstream.
    source.collect(parsingCollector)
  }
}
