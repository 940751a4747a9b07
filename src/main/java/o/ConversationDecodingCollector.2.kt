package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string it receives and passes the result downstream
class ConversationDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<Any?> {
    /**
     * The cast throws ClassCastException when the upstream value is not a String, including null,
     * so only string flows may feed this collector.
     */
    override suspend fun emit(value: Any?) {
        val body = value as String
        val decoded = EventDataSource.objectMapper.readValue(body, typeReference)
        collector.emit(decoded)
    }
}
