/*
 * Starts activation of an event from the function's parameters. A direct activation code navigates
 * straight to the sync screen as an invitation. An event id plus participant id pair instead
 * starts a background lookup on the application scope. That lookup reads the current account list
 * once and loads invitations for each email or login account. It then navigates using the
 * activation code of the first invitation matching both ids. Each path clears the host activity's
 * loading indicator first; both paths run if all three parameters are present.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import o.ServiceLocator as AppServices
import o.LoadInvitationAction

class ActivateEventFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        (parameters["actcode"] as? String)?.also { actcode ->
            hideLoading(root)
            activateEvent(root, actcode)
        }
        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String
        // Both ids must be non-empty; otherwise no lookup runs and the loading indicator is left
        // as is.
        if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            AppServices.applicationScope.launch {
                val accountRepository = AppServices.spanEventMapper()
                val typeToKeep = listOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
                val accountList = accountRepository.db.appDao().getAllAccounts()
                    .distinctUntilChanged()
                    .first()
                    .filter { typeToKeep.contains(it.type) }
                val allInvitations = mutableListOf<Invitation>()
                accountList.forEach { account ->
                    val email = account.token ?: ""
                    val response = withContext(accountRepository.dispatcher, LoadInvitationAction(email, accountRepository))
                    // Non-success results are skipped, so one failing account does not stop the
                    // others from being searched.
                    when (response) {
                        is NetworkResult.Success<*> ->
                            (response.data as InvitationResponse)
                                .let { invDetail ->
                                    allInvitations.addAll(invDetail.invitations)
                                    // Nested invitations are added as well, so a match may come
                                    // from either the top level or a child list.
                                    allInvitations.addAll(invDetail.invitations.flatMap { inv -> inv.invitations ?: emptyList() })
                                }
                        else -> {
                        }
                    }
                }
                hideLoading(root)
                // Account order decides which match wins. The isAdded check stops navigation from
                // a fragment that was detached during the lookup.
                allInvitations.firstOrNull { inv -> inv.eid == eid && inv.pid == pid }?.takeIf { root.isAdded }?.let { inv ->
                    activateEvent(root, inv.actcode)
                }
            }
        }
    }

    private fun activateEvent(root: Fragment, actcode: String) {
        root.findNavController().navigate(
            SyncFragment.createDirections(
                actcode,
                SyncParams.isAnInvitation(true),
                null
            )
        )
    }

    /**
     * Does nothing when the fragment has no activity or is hosted by another activity type.
     */
    private fun hideLoading(root: Fragment) {
        val activity = root.activity
        if (activity is PrireRoActivity) {
            activity.setLoading(false)
        }
    }
}
