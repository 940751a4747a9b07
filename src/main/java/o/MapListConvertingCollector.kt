package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Converts each received value to the referenced type and passes it downstream
class MapListConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<Any?> {
    /**
     * convertValue maps an already-parsed value, such as maps or lists, rather than JSON text,
     * into the target type.
     */
    override suspend fun emit(value: Any?) {
        val decoded = SpanEventMapper.objectMapper.convertValue(value, typeReference)
        collector.emit(decoded)
    }
}
