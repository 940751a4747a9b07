/*
 * Turns each emitted account list into one EventsData of invitation rows, dropping invitations
 * that match a stored event. Categories from every fetched response are kept, even when all of its
 * invitations are dropped.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import androidx.room.withTransaction
import kotlinx.coroutines.flow.FlowCollector
import o.EventListAction
import o.EventListAdapter
import o.EventsData
import o.SpanEventMapperClosure8

/**
 * FlowCollector for DBAccount lists that loads the stored events,
 * fetches invitations for every account and merges them, skipping
 * invitations that already exist as events.
 */
internal class InvitationMergeCollector(
    private val collector: FlowCollector<EventsData?>,
    private val viewModel: EventListViewModel,
) : FlowCollector<List<DBAccount>> {

    override suspend fun emit(dbAccounts: List<DBAccount>) {
        // An empty account list emits null, not an empty EventsData, and skips the database read.
        if (dbAccounts.isEmpty()) {
            collector.emit(null)
            return
        }

        val mapper = viewModel.repository
        val clientEventIds = mapper.db.withTransaction(SpanEventMapperClosure8(mapper))
            .map { it.appEIDPID }

        val invites = mutableListOf<Invitation>()
        val cats = mutableListOf<InvitationResponse.Category>()

        for (account in dbAccounts) {
            // A null fetch result skips that account entirely.
            val fetched = viewModel.fetchInvitations(account) ?: continue
            // This check runs before filtering, so the action can be posted for an invitation that
            // is later dropped as stored; a null actcode posts an empty argument.
            if (viewModel.isInstallFlow && dbAccounts.size == 1 && fetched.invitations.size == 1) {
                viewModel.navigationEvents.postValue(
                    EventListAction(
                        type = EventListActionType.INSTALL_INVITATION,
                        arg = fetched.invitations.first().actcode ?: "",
                    ),
                )
            }
            cats.addAll(fetched.categories)

            // An invitation with eid 7 and pid 3 is dropped only if some stored appEIDPID equals
            // "7-3".
            invites.addAll(
                fetched.invitations.filterNot { "${it.eid}-${it.pid}" in clientEventIds },
            )
        }
        collector.emit(
            EventsData(
                eventsRowInfo = invites.map { EventListAdapter.fromInvitation(it) },
                categories = cats,
            ),
        )
    }
}
