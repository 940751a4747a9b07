package o

import kotlinx.coroutines.flow.FlowCollector

class StringEventCollector(
  private val target: FlowCollector<String>,
) : FlowCollector<internalLog?> {
  override suspend fun emit(value: internalLog?) {
    // Null entries and null payloads are dropped, so downstream never sees null.
    val payload = value?.responseJson ?: return
    target.emit(payload)
  }
}
