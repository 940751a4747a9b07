/*
 * Drives an activation screen from the StandardPlus page config. It fills the view's texts from
 * that config and keeps the login button enabled only while email and password are non-blank and
 * allRequirementsAccepted() allows it. On login it checks the network, then asks the legal
 * requirements manager for requirements tied to the brand and the formatted short code. The
 * callback result leads to a policy dialog, an activation check or error 1721. The activation
 * check runs in a coroutine and ends in either a reopen dialog or activateWithActivationPlus.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.Locale

class ActivationPagePresenter private constructor(
    val view: ActivationContract.View,
    logger: AppLogger,
    private val legalRequirementsManager: LegalRequirementsManager
) : app.ActivationPagePresenter(view), ActivationPageContract.Presenter {

    /**
     * Creates the presenter with the app's logger and legal requirements manager.
     */
    constructor(view: ActivationContract.View) : this(
        view,
        AppLogger,
        ServiceLocator.legalRequirementsManager() as LegalRequirementsManager
    )

    /**
     * Looked up once per presenter by the StandardPlus type id. Its nullable fields decide between
     * configured strings and the default keys used in setUpView.
     */
    val activationType =
        activationPageForType(ActivationInfo.Type.StandardPlus.id)

    /**
     * Recomputed from current view values after every input change, so no enabled flag is stored
     * between calls.
     */
    private fun updateButtonState() {
        if (view.getEmailInputValue().isNotBlank()
            && view.getPasswordInputValue().isNotBlank()
            && allRequirementsAccepted()
        ) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    // region setUpView

    override fun setUpView() {
        // Called before legalRequirements is read below, and the policies are added only when the
        // list is non-empty.
        getLegalRequirements()

        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        // Each text falls back to a fixed key when the config leaves it null; a null title, for
        // example, passes the default title key to getString.
        view.displayTitleText(getString(activationType.title ?: "activation.event_login_screen.title"))
        view.displayDescriptionText(getString(activationType.text ?: "activation.event_login_screen.text"))
        view.displayEmailInputHint(
            getString(activationType.emailPlaceholder ?: "activation.event_login_screen.email_placeholder")
        )
        view.displayPasswordInputHint(
            getString(activationType.passwordPlaceholder ?: "activation.event_login_screen.password_placeholder")
        )
        view.displayButtonText(
            getString(activationType.loginButtonTitle ?: "activation.event_login_screen.login_button_title")
        )
        view.hideProgressBar()
        // The button starts disabled; it is enabled only once both inputs are non-blank and
        // allRequirementsAccepted() allows it.
        view.disableButton()

        // An empty notices string is turned into null, so the notices view is shown only for
        // non-empty HTML.
        activationType.noticesHtml?.ifEmpty { null }?.let {
            view.showNoticesHtml(getString(it))
        }
    }

    // endregion

    // region Actions

    override fun onInputStateChanged() {
        updateButtonState()
    }

    override fun onPasswordInputChanged(s: String) {
        updateButtonState()
    }

    override fun onActivationCancelled() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailInputChanged(s: String) {
        updateButtonState()
    }

    override fun onLoginButtonClicked() {
        if (NetworkStatus.isConnected()) {

            view.hideButton()
            view.showProgressBar()
            acceptedRequirementIds()

            // The password field's value serves as the event short code for both the requirements
            // lookup and activation.
            val eventShortUuid = view.getPasswordInputValue()

            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                getBrandId(),
                ShortCodeFormatter.format(eventShortUuid),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        // Activation does not start here, because the dialog receives the raw
                        // short code and the downloaded requirements.
                        view.showEventPolicyDialog(eventShortUuid, legalRequirements)
                    }

                    override fun onDownloadMissing() {
                        // With no requirements for this code, the activation check runs directly.
                        checkEventAndActivate(eventShortUuid)
                    }

                    override fun onDownloadFailed(error: Throwable) {
                        AppLogger.log(error.toString())
                        // Download failures are logged and shown as a back-end error with code
                        // 1721; the progress bar is hidden and the button restored.
                        view.hideProgressBar()
                        view.showButton()
                        view.showBackEndErrorDialog(1721, null)
                    }
                },
                "ActivationPagePresenter"
            )
        } else {
            // When offline, no request is made; the dialog is shown and the button is restored.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    // endregion

    fun checkEventAndActivate(eventShortUuid: String) {
        ServiceLocator.applicationScope.launch {
            val isActivated = ServiceLocator.spanEventMapper()
                .hasEventWithActCode(eventShortUuid.uppercase(Locale.ENGLISH))
            if (isActivated) {
                view.showReopenEventDialog(
                    eventShortUuid,
                    Localizer.translate("instantiation.already_activated")
                        ?: "",
                    Localizer.translate("instantiation.reopen_activated_event")
                        ?: ""
                )
            } else {
                // The ActivationPlus data pairs the page's paxField with the email input read at
                // this moment, not at click time.
                view.activateWithActivationPlus(
                    eventShortUuid,
                    NodeInfo.ActivationPlus(activationType.paxField, view.getEmailInputValue())
                )
            }
        }
    }

    override fun onEventShortCodeConfirmed(eventShortUuid: String) {
        checkEventAndActivate(eventShortUuid)
    }
}
