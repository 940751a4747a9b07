/*
 * Sends a GET through the client, parses the returned text into typeRef with the shared JSON
 * mapper, and emits that single value.
 */
package o

import app.ApiClient
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetResponseFlow(
    private val client: SpanEventMapper,
    private val path: String,
    private val params: Map<*, *>,
    private val onlySync: Boolean,
    private val typeRef: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Unlike GetRequestTask, failures from the fetch or the parse are not caught and propagate
        // to whoever collects the flow.
        val resp = client.fetchText("GET", path, body = params, echoTimestamp = onlySync)
        // readValue parses the raw response text into the target type.
        val result = ApiClient.jsonMapper().readValue(resp, typeRef)
        collector.emit(result)
    }
}
