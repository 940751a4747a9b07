/*
 * Turns a flow of JSON strings into lists of row maps, decoding each string against the supplied
 * type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedJsonFlow(private val flow: Flow<String>, private val reference: TypeReference<List<Map<String, Any>>>) :
    Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // The flow is cold, so each collect re-collects the source through a new decoding
        // collector.
        flow.collect(
            JsonDecodingCollector(
                collector,
                reference
            )
        )
    }
}
