package o

import kotlinx.coroutines.flow.FlowCollector

// Forwards the JSON payload of each cached response, skipping missing ones.
class StringFieldCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {

  /**
   * Null responses and responses whose json is null emit nothing, so downstream never sees null.
   */
  override suspend fun emit(value: CachedResponse?) {
    val jsonString = value?.responseJson
    if (jsonString != null) {
      collector.emit(jsonString)
    }
  }
}
