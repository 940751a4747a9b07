/*
 * Turns cached responses into their responseJson strings, leaving out null responses and null
 * JSON.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogMessageFlow(
    private val upstream: Flow<CachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LogMessageCollector(collector))
    }
}
