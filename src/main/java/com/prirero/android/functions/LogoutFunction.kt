package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import common.AppGlobals
import common.EventRepository
import common.LifecycleAwareRevoker
import common.NavigationOptions
import common.TokenRevocation

class LogoutFunction(
    private val repository: EventRepository = AppGlobals.defaultRepository(),
    private val scope: CoroutineScope = AppGlobals.defaultScope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        if (repository.hasActiveEvent()) {
            scope.launch {
                val event = getActiveEvent()
                repository.syncEvent(event)
                val accounts = repository.getAccounts(event.actCode)
                if (accounts.any { !it.invitationToken.isNullOrEmpty() }) {
                    revokeInvitationToken(accounts, LifecycleAwareRevoker(fragment.viewLifecycleOwner)) { _, _ ->
                        revokeActivation(fragment, event)
                    }
                } else {
                    revokeActivation(fragment, event)
                }
            }
        }
    }

    /**
     * Revokes the invitation token of every account that has one
     */
    fun revokeInvitationToken(list: List<DBAccount>, revoker: TokenRevocation.Revoker, callback: TokenRevocation.Callback) {
        list.forEach { account ->
            if (account.invitationToken.isNullOrEmpty()) {
                // no invitation token, nothing to revoke for this account
                return@forEach
            }

            revoker.revoke(account, callback)
        }
    }

    fun getAccounts(): Flow<List<DBAccount>> {
        return repository.database
            .accountDao()
            .observeAccounts()
            .distinctUntilChanged()
    }

    fun getActiveEvent(): PrireRoEvent = AppGlobals.defaultRepository().activeEvent

    fun showEventList(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val directions = EventListFragment.createDirections(false, 3)
        val parameters = getParameters()
        if (parameters != null) {
            directions.arguments.putSerializable("params", LinkedHashMap(parameters))
        }
        // pop the whole navigation graph so the event list becomes the new root
        val options = NavigationOptions.Builder()
        options.popUpToId = com.infiniti.meetings.R.id.nav_graph
        options.popUpToRoute = null
        options.popUpToInclusive = true
        options.popUpToSaveState = false
        navController.navigate(directions, options.build())
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            repository.activationToken.set("")
            repository.resetEvent(activeEvent)
            showEventList(fragment)
        }
    }
}
