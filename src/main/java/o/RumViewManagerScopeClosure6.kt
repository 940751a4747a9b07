/*
 * Sends a GET through the mapper and emits the response body, parsed into typeRef's type, as a
 * single value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class RumViewManagerScopeClosure6(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val cached: Boolean,
    private val typeRef: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Fetch and parse failures are not caught here, so they propagate to whoever collects the
        // flow.
        val response = mapper.fetchText("GET", url, headers = headers, echoTimestamp = cached)
        collector.emit(SpanEventMapper.objectMapper.readValue(response, typeRef))
    }
}
