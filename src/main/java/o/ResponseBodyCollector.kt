/*
 * Adapts a collector of cached responses into a collector of their JSON strings.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyCollector(private val send: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null responses are skipped, and only non-null responseJson strings reach send.
        value
            ?.responseJson
            ?.let { send.emit(it) }
    }
}
