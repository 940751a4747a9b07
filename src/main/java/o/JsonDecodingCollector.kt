package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class JsonDecodingCollector (
    private val collector: FlowCollector< Map<String, Any?> >,
    private val reference: TypeReference< Map<String, Any?> >
) : FlowCollector<String> {
    /**
     * Each string is decoded in full before emitting; a malformed one throws and ends collection.
     */
    override suspend fun emit(value: String) {
        val obj = SpanEventMapper.objectMapper.readValue(
            value, reference
        )

        collector.emit(obj)
    }
}
