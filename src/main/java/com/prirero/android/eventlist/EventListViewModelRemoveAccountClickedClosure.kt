package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.domain.db.dto.DBAccount
import common.SpanEventMapperClosure5
import kotlinx.coroutines.CoroutineScope

/**
 * Removes the account, then runs a transaction for the "eid-pid" key of each of its invitations.
 */
class EventListViewModelRemoveAccountClickedClosure(
    private val model: EventListViewModel,
    private val account: DBAccount
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The account is deleted before its invitations are fetched; the fetch still receives the
        // account object.
        model.repository.deleteAccount(account)
        var response = model.fetchInvitations(account)

        // A null response or null invitation list ends the call without running any transaction.
        response?.invitations?.forEach {
            val repository = model.repository
            repository.db.withTransaction(SpanEventMapperClosure5(repository, "${it.eid}-${it.pid}"))
        } ?: return
    }
}
