package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string with the shared mapper and passes the result on.
class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<String> {
    /**
     * A malformed string throws from readValue and ends the whole collection.
     */
    override suspend fun emit(value: String) {
        collector.emit(SpanEventMapper.objectMapper.readValue(value, typeReference))
    }
}
