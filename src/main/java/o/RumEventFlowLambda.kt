/*
 * Reads the cached record for the given key and the current event's identifier, converts its JSON
 * payload to a map, and emits that one map, or null, downstream.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class RumEventFlowLambda(
    private val mapper: SpanEventMapper,
    private val key: String
) {
    // The upstream value is ignored; each call re-reads the current record.
    suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?) {
        val query = mapper.event?.appEIDPID ?: ""
        val typeReference = RumEventMapTypeToken()

        // distinctUntilChanged drops repeated equal records, flowOn runs the query and conversion
        // on the mapper's dispatcher, and firstOrNull ends after one value, yielding null if the
        // flow completes empty.
        val maybeRumEvent = InternalLogWriteFlow(
            mapper.db.appDao()
                .observeResponse(
                    key,
                    0,
                    query
                )
                .distinctUntilChanged()
        ).let {
            JsonMapFlow(it, typeReference)
        }.flowOn(mapper.dispatcher).firstOrNull()

        collector.emit(maybeRumEvent)
    }
}
