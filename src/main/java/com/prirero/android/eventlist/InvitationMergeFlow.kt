package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.EventsData

/**
 * Flow that runs each DBAccount list emission through an
 * [InvitationMergeCollector], which fetches invitations and
 * produces an EventsData result.
 */
internal class InvitationMergeFlow(
    private val source: Flow<List<DBAccount>>,
    private val viewModel: EventListViewModel,
) : Flow<EventsData?> {

    /**
     * Each collect creates a new merge collector, so invitations are refetched for every account
     * list emitted.
     */
    override suspend fun collect(collector: FlowCollector<EventsData?>) {
        source.collect(InvitationMergeCollector(collector, viewModel))
    }
}
