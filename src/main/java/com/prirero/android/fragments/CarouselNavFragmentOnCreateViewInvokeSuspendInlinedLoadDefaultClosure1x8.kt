/*
 * Suspending callback that emits one value from the repository's stored response stream for the
 * search term and current event; the incoming value argument is unused.
 */
package com.prirero.android.fragments

import o.ListOfMapsTypeReference
import o.SpanEventMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val repository: SpanEventMapper,
    private val searchTerm: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    // Emits the first deserialized query result to the collector
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // With no current event, the event id becomes empty and the query still runs.
        val eventId = repository.currentEvent?.appEIDPID.orEmpty()
        val type = ListOfMapsTypeReference()
        // flowOn runs upstream work on the repository dispatcher; firstOrNull takes only the first
        // item, or null if the flow ends empty.
        val eventList = CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x4(
            CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x3(
                repository.db.appDao().observeResponse(searchTerm, 0, eventId)
                    .distinctUntilChanged()
            ),
            type
        ).flowOn(repository.dispatcher).firstOrNull()
        collector.emit(eventList)
    }
}
