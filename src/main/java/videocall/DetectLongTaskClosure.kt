/*
 * Returns a subscriber's id and name pair. The pair is parsed from its stream's connection data as
 * a string map the first time, then stored in and read back from the task's subscriber names flow.
 */
package videocall

import o.detectLongTask
import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the id and name of a subscriber from its stream's connection data,
 * caching the result in the engine's subscriber names.
 */
class DetectLongTaskClosure(
    private val subscriber: Subscriber,
    private val task: detectLongTask
) : suspend (CoroutineScope) -> Pair<String, String> {

    override suspend fun invoke(scope: CoroutineScope): Pair<String, String> {
        val stream = subscriber.stream
        // Parses only when the subscriber has no entry yet, so repeat calls emit nothing.
        if (!task.subscriberNamesFlow.value.containsKey(subscriber)) {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val data = stream.connection.data
            val mapData = objectMapper.readValue<Map<String, String>>(
                data,
                StreamDataType()
            )
            // A missing key gives an empty string, e.g. data without a name key yields an empty
            // name.
            val id = mapData["id"] ?: ""
            val name = mapData["name"] ?: ""
            // Emits a modified copy rather than changing the current map in place.
            task.subscriberNamesFlow.emit(
                task.subscriberNamesFlow.value.toMutableMap()
                    .apply { put(subscriber, id to name) }
            )
        }
        // The assertion relies on the entry existing, either from an earlier call or from the emit
        // above.
        return task.subscriberNamesFlow.value[subscriber]!!
    }
}
