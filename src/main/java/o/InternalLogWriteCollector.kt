package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps nullable log records into their JSON text; records without JSON are skipped.
 */
internal class InternalLogWriteCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<CachedResponse?> {

    // Forwards only records that carry a JSON payload.
    override suspend fun emit(value: CachedResponse?) {
        // Null records and records whose json is null are dropped silently, not emitted.
        value?.responseJson?.let { collector.emit(it as T) }
    }
}
