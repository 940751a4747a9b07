/*
 * Flow adapter that uses Jackson convertValue to turn each upstream value into a list of
 * string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapListFlow(
    private val flow: Flow<Any?>,
    private val typeReference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Conversion runs on every collection.
        flow.collect(MapListConvertingCollector(collector, typeReference))
    }
}
