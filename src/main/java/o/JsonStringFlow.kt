/*
 * Turns a flow of nullable cached responses into their JSON payload strings through
 * StringFieldCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonStringFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(StringFieldCollector(collector))
  }
}
