package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a flow of [CachedResponse]s to a flow of strings.
 */
class RawStringFlow(
    private val source: Flow<CachedResponse?>
) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Null records and records without payload are skipped, so downstream only sees strings.
        source.collect(
            ValueExtractingCollector<Any?>(collector)
        )
    }
}
