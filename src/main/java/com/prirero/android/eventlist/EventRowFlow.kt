/*
 * Exposes a source of event lists as a flow of row lists, converting each emitted list before it
 * reaches the downstream collector.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps List<PrireRoEvent> → List<EventRowInfo>
 * through [EventRowMapCollector].
 */
internal class EventRowFlow(
    private val source: Flow<List<PrireRoEvent>>,
) : Flow<List<EventRowInfo>> {

    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        // Every collect call starts a new collection of the source with a fresh mapping collector.
        source.collect(EventRowMapCollector(collector))
    }
}
