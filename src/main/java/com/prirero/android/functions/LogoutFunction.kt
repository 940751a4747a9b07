/*
 * Logs the user out of the active event. When an event is present, it saves the event and loads
 * its accounts in the injected coroutine scope. If any account holds an invitation token, each
 * token is revoked with a lifecycle-aware revoker; otherwise revokeActivation runs at once.
 * revokeActivation clears the stored token, resets the event and makes the event list the new
 * navigation root.
 */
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

import o.ServiceLocator as AppGlobals
import o.SpanEventMapper as EventRepository
import app.InvitationTokenRevoker as LifecycleAwareRevoker
import common.NavigationOptions
import common.TokenRevocation

class LogoutFunction(
    private val repository: EventRepository = AppGlobals.spanEventMapper(),
    private val scope: CoroutineScope = AppGlobals.applicationScope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // With no event, execute does nothing at all.
        if (repository.hasEvent()) {
            scope.launch {
                val event = getActiveEvent()
                repository.saveEvent(event)
                val accounts = repository.loadAccounts(event.actCode)
                // Accounts whose token is null or empty do not count, so only tokened accounts
                // lead to revocation.
                if (accounts.any { !it.token.isNullOrEmpty() }) {
                    revokeInvitationToken(accounts, LifecycleAwareRevoker(fragment.viewLifecycleOwner), LogoutFunctionExecuteClosure1x2(this@LogoutFunction, fragment, event))
                } else {
                    revokeActivation(fragment, event)
                }
            }
        }
    }

    /**
     * Revokes the invitation token of every account that has one; the callback runs once, when the
     * last of them has answered
     */
    fun revokeInvitationToken(list: List<DBAccount>, revoker: TokenRevocation.Revoker, callback: TokenRevocation.Callback) {
        // Only tokened accounts are counted. For example, three accounts with two tokens give
        // pending 2, and the callback fires after the second reply. With no tokened account the
        // callback never runs, so callers must pass at least one, as execute does.
        var pending = list.count { !it.token.isNullOrEmpty() }
        val last = object : TokenRevocation.Callback {
            // Whichever reply comes last decides the outcome reported; earlier errors are not
            // forwarded.
            override fun onRevokeSuccess() { if (--pending == 0) callback.onRevokeSuccess() }
            override fun onRevokeError(httpCode: Int?) { if (--pending == 0) callback.onRevokeError(httpCode) }
        }
        list.forEach { account ->
            if (account.token.isNullOrEmpty()) {
                // no invitation token, nothing to revoke for this account
                return@forEach
            }

            revoker.revokeInvitation(account, last)
        }
    }

    /**
     * Consecutive equal account lists from the DAO are dropped.
     */
    fun getAccounts(): Flow<List<DBAccount>> {
        return repository.db
            .appDao()
            .getAllAccounts()
            .distinctUntilChanged()
    }

    /**
     * Reads the event from the global locator rather than the injected repository.
     */
    fun getActiveEvent(): PrireRoEvent = AppGlobals.spanEventMapper().event

    fun showEventList(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val directions = EventListFragment.newInstance()
        val parameters = getParameters()
        if (parameters != null) {
            // The parameters are copied into a LinkedHashMap, which is Serializable, before going
            // into the arguments.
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

    internal fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            // The stored token is cleared before the event is reset and the event list shown.
            repository.invitationToken.set("")
            repository.resetEvent(activeEvent)
            showEventList(fragment)
        }
    }
}
