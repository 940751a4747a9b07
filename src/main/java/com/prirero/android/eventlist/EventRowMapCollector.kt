/*
 * Converts each emitted event list element by element, keeping order and size, and forwards the
 * result downstream.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import o.EventListAdapter

/**
 * FlowCollector that maps List<PrireRoEvent> → List<EventRowInfo> before forwarding.
 */
internal class EventRowMapCollector(
    private val collector: FlowCollector<List<EventRowInfo>>,
) : FlowCollector<List<PrireRoEvent>> {

    override suspend fun emit(value: List<PrireRoEvent>) {
        // The !! throws if fromEvent returns null for any event.
        collector.emit(value.map { EventListAdapter.fromEvent(it)!! })
    }
}
