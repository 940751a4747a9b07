/*
 * Unwraps each cached row into its stored JSON text for a string collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class StringEventCollector(
  private val target: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
  override suspend fun emit(value: CachedResponse?) {
    // A null row returns early and nothing is emitted.
    val payload = value?.responseJson ?: return
    target.emit(payload)
  }
}
