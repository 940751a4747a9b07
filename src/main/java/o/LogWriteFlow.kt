package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Get a flow of just the payload strings, skipping null records and null payloads
internal class LogWriteFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    /**
     * Each collection wraps the given collector, so nothing is held between collections.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(LogWriteCollector(collector))
}
