/*
 * Parses each incoming JSON string with the shared SpanEventMapper object mapper into the target
 * type, then emits the result downstream; parse errors are not caught.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<out T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val obj = SpanEventMapper.objectMapper.readValue(
            value, reference
        )

        collector.emit(obj)
    }
}
