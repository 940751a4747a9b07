package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class EventLoadLambda(
    private val mapper: SpanEventMapper,
    private val key: String
) : suspend (FlowCollector<Map<String, Any?>?>, Any?) -> Unit {
    // The incoming value only triggers a reload and is not read
    override suspend fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?) {
        // Without an initialized event the id is empty
        val user = try {
            // Reading an uninitialized lateinit event throws, so the empty-id fallback is needed
            // here.
            mapper.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // Prep our decoder flow operators
        val reference = EventMapTypeReference()

        // Query the matching records
        val string = mapper.db
            .appDao()
            .observeResponse(key, 0, user)

            // Skip consecutive duplicates
            .distinctUntilChanged()

        // Stream it to our decoder
        val json = RumViewManagerScopeClosure7x1(LogWriteFlow(string), reference as com.fasterxml.jackson.core.type.TypeReference<Map<String, Any>>)
            // Run the upstream operators on the mapper's dispatcher
            .flowOn(mapper.dispatcher)

        // Emit the first decoded map, or null if there is none
        collector.emit(json.firstOrNull())
    }
}
