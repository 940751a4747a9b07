/*
 * Turns a flow of cached records into their JSON payload strings, skipping null records and
 * records without payload.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InternalLogWriteFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(InternalLogWriteCollector(collector))
    }
}
