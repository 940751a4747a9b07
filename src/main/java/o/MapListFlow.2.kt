/*
 * Wraps a string flow so that each emitted JSON string is parsed into a list of maps by
 * JsonParsingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapListFlow(
    private val upstream: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        upstream.collect(JsonParsingCollector(collector, reference))
    }
}
