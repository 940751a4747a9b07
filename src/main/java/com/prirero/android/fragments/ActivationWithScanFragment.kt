/*
 * Handles scan results for activation. A scanned activation code first goes to a legal
 * requirements lookup for the app's brand and short code. If requirements are found, a policy
 * dialog is shown and activation waits for its callback. If none are found, activation starts at
 * once. A failed lookup only logs and shows an error. A scanned email invitation stores an account
 * and opens the event list with the previous navigation stack cleared.
 */
package com.prirero.android.fragments

import android.os.Bundle
import app.AppConfig
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.infiniti.meetings.R
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import kotlinx.coroutines.launch
import o.ErrorDialogLauncher
import o.AppLogger
import o.ServiceLocator
import o.ShortCodeFormatter

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        // The child fragment manager is passed on, and it is the back stack that the callbacks
        // later clear.
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(activationCode: String, fragmentManager: FragmentManager) {
        // An empty code skips the formatter and is looked up with an empty short code.
        val shortCode = if (activationCode.isNotEmpty()) ShortCodeFormatter.format(activationCode) else ""
        val brand = AppConfig.getInstance().brandId()
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
            brand,
            shortCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    showPolicyDialog(activationCode, legalRequirements, fragmentManager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    AppLogger.log(error.toString())
                    // The failure path shows an error dialog and does not activate, so the user
                    // stays on the scanner.
                    ErrorDialogLauncher.showErrorDialog(childFragmentManager, 1721, "general.operation_failed", null, null)
                }

                override fun onDownloadMissing() {
                    // All entries are popped from the child back stack before navigating, so no
                    // child fragments stay behind.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    activateByCode(activationCode)
                }

            }, this@ActivationWithScanFragment.javaClass.simpleName
        )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager
    ) {
        // The lambda repeats the clear-and-activate steps of onDownloadMissing, so activation with
        // requirements happens only through the dialog.
        val dialog = EventPolicyDialog.newInstance {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            activateByCode(activationCode)
        }

        dialog.arguments = Bundle().apply {
            // The requirements go to the dialog in its arguments bundle under this key, not
            // through the constructor.
            putSerializable("legal_requirements", legalRequirements)
        }

        // The dialog is shown on the parent fragment manager, while the back stack its callback
        // pops is the child one.
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        val params = SyncParams.openedFromEventList(true)
        val fragment = SyncFragment.createDirections(activationCode, params, null)

        // Navigation goes to SyncFragment with the raw scanned code, not the formatted short code.
        NavHostFragment.findNavController(this).navigate(fragment)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // The coroutine runs in the view lifecycle's scope, so it is cancelled if the view is
        // destroyed before it finishes.
        this@ActivationWithScanFragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // For email invites the brand is stored as the account's branding and the scanned token
            // as its token.
            val account = DBAccount(
                id = email,
                branding = AppConfig.getInstance().brandId(),
                type = DBAccount.Type.Email,
                token = token
            )
            ServiceLocator.spanEventMapper().insertAccount(account)

            // Runs only after insertAccount returns, so the event list is opened after the account
            // is stored.
            this@ActivationWithScanFragment.findNavController().navigate(
                EventListFragment.newInstance(),
                navOptions {
                    // Popping up to and including the root graph removes every earlier
                    // destination, so Back from the event list does not return to the scanner.
                    popUpTo(R.id.nav_graph) {
                        inclusive = true
                        saveState = false
                    }
                })
        }
    }
}
