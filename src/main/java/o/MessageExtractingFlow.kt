/*
 * Turns a flow of nullable cached responses into a flow of their response JSON strings, skipping
 * absent ones.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageExtractingFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(MessageExtractingFlowCollector(collector))
    }
}
