/*
 * Exposes a flow of cached responses as a flow of their JSON bodies.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each downstream collection starts a new collection of the source flow, wrapped so that
        // nulls are filtered out.
        flow.collect(ResponseBodyCollector(collector))
    }
}
