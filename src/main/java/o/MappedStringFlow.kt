/*
 * Adapts a flow of nullable cached responses into a string flow by collecting it through
 * StringExtractingCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStringFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            StringExtractingCollector(collector)
        )
    }
}
