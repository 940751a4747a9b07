package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only `false` values to the downstream collector.
 */
class DistinctFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {

    /**
     * A true value is dropped, so downstream sees only false emissions.
     */
    override suspend fun emit(value: Boolean) {
        if (!value) {
            collector.emit(value)
        }
    }
}
