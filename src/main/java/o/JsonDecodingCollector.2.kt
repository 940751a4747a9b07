package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    /**
     * A malformed string throws from readValue, which cancels collection instead of skipping the
     * value.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            SpanEventMapper.objectMapper.readValue(value, reference)
        )
    }
}
