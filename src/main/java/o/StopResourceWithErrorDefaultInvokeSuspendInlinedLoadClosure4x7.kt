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
     * Builds a "GET" request object through the mapper, then converts it to the requested type; a
     * single value is emitted for each collection.
     */
    override suspend fun invoke(collector: FlowCollector<T>) = collector.emit(
        SpanEventMapper.objectMapper.convertValue(
                operationMapper.fetchText("GET", operation, null, variables, accessTokenMode), type
        )
    )
}
