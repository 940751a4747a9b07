/*
 * The view adds three calls to the shared activation page view: opening the sign-on url, showing
 * the notice HTML and adding the policies. The presenter acts when the screen is shown, when the
 * button state is updated and when activation is clicked.
 */
package app

import com.prirero.android.legalrequirements.data.LegalRequirement

/** The single sign-on activation page: its view opens the event's sign-on address, its presenter is [SsoJoin]. */
interface SsoContract {
    interface SsoView : ActivationPageContract.View {
        fun openActivationUrl(url: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface SsoPresenter {
        fun showScreen()
        fun updateButtonState()
        fun onActivateClicked()
    }
}
