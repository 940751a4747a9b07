package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a [CachedResponse] from the flow and extracts the string payload.
 */
class ValueExtractingCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null records or payloads are dropped silently rather than emitted.
        value?.responseJson?.let { payload ->
            collector.emit(payload)
        }
    }
}
