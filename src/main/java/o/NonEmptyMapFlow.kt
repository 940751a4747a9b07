package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits only if maps are not empty.
 */
class NonEmptyMapFlow(
    private val flow: Flow<Map<Any?, Any?>>
) : Flow<Map<Any?, Any?>> {
    /**
     * Filtering happens per collect call, so every collector gets its own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Map<Any?, Any?>>) {
        flow.collect(NonEmptyMapCollector(collector))
    }
}
