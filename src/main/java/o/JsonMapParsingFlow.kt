package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow of JSON strings so that each collection parses every string into a map before
 * delivering it, inside the collecting coroutine.
 */
internal class JsonMapParsingFlow(
    private val flow: Flow<String?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(JsonMapParsingCollector(collector, reference))
    }
}
