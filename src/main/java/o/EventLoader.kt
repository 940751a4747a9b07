/*
 * Loads one decoded response for a key: the DAO's response flow drops repeated values, is mapped
 * to strings, is JSON-decoded into lists of row maps, and only its first value is emitted.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventLoader(private val mapper: SpanEventMapper, private val key: String) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {

    // Emits the first decoded list of rows for the key, scoped to the current event if one is set.
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // With no event or no id, an empty id is passed to the query.
        val eid = mapper.event?.appEIDPID ?: ""
        val ref = ListOfMapsTypeReference()

        // The upstream runs on the mapper's dispatcher, and firstOrNull waits for one list; if the
        // source completes without a value, null is emitted.
        collector.emit(
            TypedJsonFlow(
                MappedStringFlow(
                    mapper.db.appDao()
                        .observeResponse(
                            key,
                            0,
                            eid
                        )
                        .distinctUntilChanged()
                ), reference = ref
            )
                .flowOn(mapper.dispatcher)
                .firstOrNull()
        )
    }
}
