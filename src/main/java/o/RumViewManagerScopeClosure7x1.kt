/*
 * Turns a flow of JSON strings into a flow of maps: each collection wraps the downstream collector
 * so that every string is parsed before it is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RumViewManagerScopeClosure7x1(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<Map<String, Any>>,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(JsonValueCollector(collector, typeRef))
    }
}
