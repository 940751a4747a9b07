package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator for [FlowCollector] that checks for empty maps before
 * passing along the value to the [collector].
 */
class NonEmptyMapCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if the value is not a Map.
        val map = value as Map<*, *>
        if (!map.isEmpty()) {
            collector.emit(value)
        }
    }
}
