/*
 * Forwards only one key's options from each emitted map, substituting empty options when the key
 * is absent.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class KeyedEventCollector(
    private val collector: FlowCollector<FilterOptions>,
    private val key: String
) : FlowCollector<Map<String, FilterOptions>> {
    override suspend fun emit(value: Map<String, FilterOptions>) {
        collector.emit(value[key] ?: FilterOptions(emptyMap()))
    }
}
