/*
 * Flow that maps possibly-null cached rows to their JSON strings, leaving nulls out, via
 * StringEventCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringEventFlow(
  private val source: Flow<CachedResponse?>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(StringEventCollector(collector))
  }
}
