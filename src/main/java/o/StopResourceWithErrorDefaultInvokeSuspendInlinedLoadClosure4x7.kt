package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class StopResourceWithErrorDefaultInvokeSuspendInlinedLoadClosure4x7<T>(
    private val operationMapper: SpanEventMapper,
    private val operation: String,
    private val variables: Map<String, Any>,
    private val accessTokenMode: Boolean,
    private val type: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {
    /**
     * Fetches the "GET" response text through the mapper, then parses it as JSON into the requested
     * type; a single value is emitted for each collection.
     */
    override suspend fun invoke(collector: FlowCollector<T>) = collector.emit(
        SpanEventMapper.objectMapper.readValue(
                operationMapper.fetchText("GET", operation, null, variables, accessTokenMode), type
        )
    )
}
