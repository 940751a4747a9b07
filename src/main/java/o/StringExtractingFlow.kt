/*
 * Exposes a flow of cached responses as a flow of their JSON texts, skipping null entries.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractingFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(StringExtractingCollector(collector))
}
