/*
 * Presents an untyped flow as a flow of string-keyed maps. Each collection hands the upstream flow
 * a ConvertingCollector built from the downstream collector and the type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapFlow(
     private val flow: Flow<Any?>,
     private val reference: TypeReference<Map<String, *>>
) : Flow<Map<String, *>> {

    /**
     * Each collect call collects the upstream flow again; no values are cached between
     * collections.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, *>>) {
        flow.collect(ConvertingCollector(collector, reference))
    }

}
