package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.eventlist.data.EventRowInfo
import o.EventsData
import o.SpanEventMapperClosure9
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of event rows to the rows without the currently selected event,
 * or to null when the list is empty.
 */
class ReadFlow(
    private val flow: Flow<List<EventRowInfo>>,
    private val model: EventListViewModel
) : Flow<EventsData?> {

    override suspend fun collect(collector: FlowCollector<EventsData?>) {
        flow.collect() { tmp ->
            val result = model.repository.run {
                // The selected event is read once per emitted list, so each emission reflects the
                // selection at that moment.
                val selectedEvent = db.withTransaction(SpanEventMapperClosure9(this))
                val selectedEventId = selectedEvent?.appEIDPID

                if (tmp.isNotEmpty()) {
                    val event =
                        tmp.filter { eventRowInfo -> eventRowInfo.event?.appEIDPID.orEmpty() != selectedEventId }
                    EventsData(event, emptyList())

                } else null
            }

            // Emits null for an empty list so collectors can tell "no rows" apart from a filtered
            // list.
            collector.emit(result)
        }
    }
}
