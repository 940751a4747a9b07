/*
 * Turns a collector of decoded values into one that accepts JSON strings, parsing each with the
 * shared SpanEventMapper mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConversationDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeReference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A parse failure throws here and ends the upstream collection.
        collector.emit(SpanEventMapper.objectMapper.readValue(value, typeReference))
    }
}
