package com.prirero.android.fragments

import data.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val repository: EventRepository,
    private val searchTerm: String
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    // Emits the first deserialized query result to the collector
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A missing event or ID falls back to an empty string, so the query still runs instead of
        // failing.
        val eventId = repository.prireRoEvent?.appEIDPID.orEmpty()
        val type = CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x5()
        // Only the first item of the flow is taken. If the flow completes without emitting, null
        // is emitted instead.
        val eventList = CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x4(
            CarouselNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x3(
                repository.dataSource.getObservable().resolveObservable(searchTerm, 0, eventId)
                    .distinctUntilChanged()
            ),
            type
        ).flowOn(repository.componentCoroutine).firstOrNull()
        // The collector receives the value even when it is null.
        collector.emit(eventList)
    }
}
