package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventsData as EventListContent

/**
 * Combines two event list contents: rows and categories of the first
 * one come ahead of those of the second one. Null when both are null.
 */
internal class EventListViewModelEventsRowListClosure :
    suspend (EventListContent?, EventListContent?) -> EventListContent? {

    override suspend fun invoke(
        first: EventListContent?,
        second: EventListContent?,
    ): EventListContent? {
        // Null only when both are null; a single null side counts as empty, so the other side's
        // content passes through.
        if (second == null && first == null) {
            return null
        }
        val rows: MutableList<EventRowInfo> = mutableListOf()
        val cats = mutableListOf<InvitationResponse.Category>()
        // Order matters: all rows and categories of the first come before those of the second.
        rows.addAll(first?.eventsRowInfo ?: emptyList())
        cats.addAll(first?.categories ?: emptyList())
        rows.addAll(second?.eventsRowInfo ?: emptyList())
        cats.addAll(second?.categories ?: emptyList())
        return EventListContent(
            eventsRowInfo = rows,
            categories = cats,
        )
    }
}
