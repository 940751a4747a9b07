/*
 * Converts each incoming JSON string into a string-keyed map with the shared object mapper and
 * type reference, then passes it on.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ViewJsonMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val map = SpanEventMapper.objectMapper.readValue(value, reference) as T

        collector.emit(map)
    }
}
