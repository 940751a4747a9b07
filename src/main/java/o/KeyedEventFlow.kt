/*
 * Narrows a flow of keyed options maps to one key's options by collecting the source through a
 * KeyedEventCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyedEventFlow(
    private val flow: Flow<Map<String, FilterOptions>>,
    private val key: String
) : Flow<FilterOptions> {
    override suspend fun collect(collector: FlowCollector<FilterOptions>) {
        flow.collect(KeyedEventCollector(collector, key))
    }
}
