package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

// Converts each value with the shared ObjectMapper and forwards it to the collector
class ConvertingCollector<T>(
     private val collector: FlowCollector<T>,
     private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value is converted separately, so a value that cannot convert throws during
        // collection and stops the flow.
        val converted: T = ObjectMapperProvider.objectMapper().convertValue(value, reference)
        collector.emit(converted)
    }
}
