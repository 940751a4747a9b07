/*
 * A suspend block that fetches url with GET through the mapper, parses the response text into T
 * and emits it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class RequestConvertSuspendLambda<T>(
    private val mapper: SpanEventMapper,
    private val url: String,
    private val headers: Map<String, String>,
    private val unwrap: Boolean,
    private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        // Fetch and parse exceptions are not caught here, so they propagate to whoever collects.
        val data = mapper.fetchText("GET", url, headers = headers, echoTimestamp = unwrap)

        // Parses the JSON response text into the type captured by the reference.
        collector.emit(SpanEventMapper.objectMapper.readValue(data, reference))
    }
}
