/*
 * Forwards each response's JSON downstream. A null response or a null responseJson is dropped
 * without emitting.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class MessageExtractingFlowCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.also { collector.emit(it) }
    }
}
