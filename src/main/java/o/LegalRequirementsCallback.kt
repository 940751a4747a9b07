/*
 * Routes the three outcomes of loading an event's legal requirements back into the activation
 * presenter. A downloaded list opens the policy dialog, and a failure is logged and then shown as
 * a back-end error dialog.
 */
package o

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

class LegalRequirementsCallback(
    private val mode: app.ActivationPagePresenter,
    private val eventName: String
) : LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        mode.pages.showEventPolicyDialog(
            eventName,
            legalRequirements
        )
    }

    override fun onDownloadFailed(throwable: Throwable) {

        AppLogger.error(throwable.toString())

        //go to error dialog
        mode.pages.showBackEndErrorDialog(1721, null)
    }

    /**
     * When no requirements exist, activation goes straight to redeeming the code.
     */
    override fun onDownloadMissing() {
        mode.redeemPublicAppCode(eventName)
    }
}
