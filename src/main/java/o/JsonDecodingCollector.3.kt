package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a string and converts it to the provided type.
 */
class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<out T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Jackson throws on invalid JSON, so nothing is emitted for that value.
        val decoded: T = SpanEventMapper.objectMapper.readValue(value, type)
        collector.emit(decoded)
    }
}
