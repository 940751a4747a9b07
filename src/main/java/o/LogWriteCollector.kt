/*
 * Passes on only the responseJson payload of each cached response, dropping null records and null
 * payloads.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class LogWriteCollector (
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val string = value?.responseJson

        if (string != null) {
            collector.emit(string)
        }
    }
}
