/*
 * Presents an untyped flow as a flow of string-keyed maps. Collecting it collects the source
 * through a ConvertingCollector, which converts every value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(ConvertingCollector(collector, reference))
    }
}
