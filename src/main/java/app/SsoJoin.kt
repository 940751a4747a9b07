/*
 * Drives the SSO activation screen. The activation type for the SSO id is looked up once at
 * construction and supplies the texts, notices, legals flag and endpoint. showScreen sets up the
 * policies and texts, and updateButtonState keeps the button in step with policy acceptance.
 * onActivateClicked records a successful login, clears the acceptances and opens the endpoint in
 * the view.
 */
package app

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import o.SdkLogger

class SsoJoin private constructor(
    private val view: SsoContract.SsoView,
    logger: SdkLogger
) : ActivationPagePresenter(view), SsoContract.SsoPresenter {

    private val activationType: ActivationInfo.ActivationType

    constructor(view: SsoContract.SsoView) : this(view, AppScope.loggerFactory())

    init {
        activationType = activationPageForType(ActivationInfo.Type.Sso.id)
    }

    override fun showScreen() {
        getLegalRequirements()
        // The button is enabled at once when there is nothing to accept or the type hides legals;
        // comparing with true makes a null hideLegals count as not hidden.
        if (legalRequirements.isEmpty() || activationType.hideLegals == true) {
            view.enableButton()
        } else {
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        }
        view.displayTitleText(getString(activationType.title ?: "activation.sso_login_screen.title"))
        view.displayDescriptionText(getString(activationType.text ?: "activation.sso_login_screen.text"))
        view.displayButtonText(
            getString(
                activationType.activationButtonTitle ?: "activation.sso_login_screen.activation_button_title"
            )
        )
        // Notices are shown only when the HTML is present and non-empty.
        activationType.noticesHtml
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                view.showNoticesHtml(
                    getString(it)
                )
            }
    }

    override fun updateButtonState() {
        if (allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onActivateClicked() {
        login(ActivationInfo.Type.Sso, LoginProperty.State.Ok, null)
        resetAllAccepted()
        view.openActivationUrl(activationType.endpoint)
    }

}
