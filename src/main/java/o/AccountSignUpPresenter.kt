/*
 * Drives an account sign-up screen: bind fills the view's hints and button text from an activation
 * page config, using translation keys as fallbacks, and leaves the button disabled. Each input
 * callback then calls validateForm, which enables the button only when the password confirmation
 * matches and, where shown, the legal requirements are accepted. A click submits email, password,
 * brand and source to a data model and routes its LiveData result to a lazy observer. A successful
 * ok result reports an Ok login and opens the activation success screen; other outcomes report Ko
 * and show an error dialog.
 */
package o

import android.os.Bundle
import com.prirero.android.R
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.Branding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.text.isBlank
import o.AccountSignUpContract.AccountSignUpActions
import o.AccountSignUpContract.AccountSignUpView

class AccountSignUpPresenter private constructor(
    private val signUpSource: String,
    private val email: String,
    private val view: AccountSignUpView,
    logger: SdkLogger,
) : app.ActivationPagePresenter(view), AccountSignUpActions {

    /**
     * Resolved once at construction, so bind and both result handlers read the same page settings.
     */
    private val config = activationPageForType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Public entry point; it supplies a DefaultSdkLogger to the private primary constructor.
     */
    constructor(signUpSource: String, email: String, view: AccountSignUpView) :
            this(signUpSource, email, view, DefaultSdkLogger())

    override fun bind() {
        // Requirements are loaded and shown only when requireLegalConsent is false; validateForm
        // checks acceptance under the same condition, so the two must change together.
        if (!config.requireLegalConsent) {
            getLegalRequirements()
            if (legalRequirements.isNotEmpty()) view.addPrireRoPolicies(legalRequirements)
        }
        view.displayPasswordInputHint(Branding.translate(config.passwordLabel, "activation.account_login_screen.password_label"))
        view.displayPasswordConfirmationInputHint(Branding.translate(config.confirmPasswordLabel, "activation.account_login_screen.confirm_password_label"))
        view.displayPasswordConfirmNotMatch(Branding.translate(config.hintPasswordKey, "activation.account_login_screen.hint_password_match"))
        view.displayButtonText(Branding.translate(config.signUpButtonTitle, "activation.account_login_screen.signup_button_title"))

        // The button is visible but disabled until validateForm sees a confirmed password.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        val noticesHtmlId = config.noticesHtml
        // A null or empty notices id shows no notices.
        if (!noticesHtmlId.isNullOrEmpty()) {
            view.showNoticesHtml(getString(noticesHtmlId))
        }
    }

    override fun onConfirmationChanged() {
        validateForm()
    }

    override fun onSignUpClicked() {
        // show progress bar
        view.hideButton()
        view.showProgressBar()

        val viewModel = app.ActivationModels.accountDataModel()
        // Each click adds an observation of the returned LiveData with the same observer, tied to
        // the view's lifecycle.
        viewModel.signUp(email, view.getPasswordInputValue(), getBrandId(), signUpSource)
            .observe(view.getLifecycleOwner(), loginObserver)
    }

    override fun onPasswordInput(password: String) {
        // A blank password gets the length hint and no strength check or revalidation.
        if (password.isBlank()) {
            view.displayPasswordDescription("The password must be at least 5 characters long", R.color.absoluteWhite)
            return
        }

        // Debounce the strength check while the user is typing
        ServiceLocator.applicationScope.launch {
            delay(500)
            checkPasswordStrength(password)
            validateForm()
        }
    }

    override fun onPasswordChanged(password: String) {
        validateForm()
    }

    fun validateForm() {
        var enabled = true
        if (!config.requireLegalConsent) {
            val checked = allRequirementsAccepted()
            enabled = enabled and checked
        }

        val passwordInput = view.getPasswordInputValue()
        val confirmPasswordInput = view.getPasswordConfirmationInputValue()
        // For example, "abcde" with confirmation "abcde" is confirmed, "abcdE" is not, and an
        // empty confirmation never is, even when the password is empty too.
        val isPasswordConfirmed = !confirmPasswordInput.isBlank() && confirmPasswordInput.contentEquals(passwordInput)
        if (isPasswordConfirmed) {
            view.displayPasswordConfirmMatch("Match")
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }
        enabled = enabled and isPasswordConfirmed

        if (enabled) view.enableButton() else view.disableButton()
    }

    /**
     * Shows the score first, then recomputes the button state.
     */
    override fun onPasswordScore(length: Int?) {
        displayPasswordScore(length)
        validateForm()
    }

    /**
     * Created on the first sign-up click and reused for every later one.
     */
    private val loginObserver by lazy {
        LiveDataObserver<NetworkResult<DsAccountLoginSignUpResponse>> { networkResult ->
            when (networkResult) {
                is NetworkResult.Loading -> {
                    AppLogger.debug("account sing up...")
                }
                is NetworkResult.Success -> when {
                    // A successful response whose ok flag is false is handled like a network
                    // error.
                    networkResult.data.ok -> showSignUpSuccess()
                    else -> showSignUpError()
                }
                is NetworkResult.Error -> {
                    AppLogger.error(networkResult.exception)
                    showSignUpError()
                }
            }
        }
    }

    private fun showSignUpError() {
        // Reports a Ko login with AccountLogin type and no extra data before the dialog appears.
        login(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.showErrorDialog(
            getString("account.auth_failed.title"),
            getString("account.auth_failed.text"),
            getString("account.auth_failed.button")
        )
        view.showButton()
        view.hideProgressBar()
    }

    private fun showSignUpSuccess() {
        login(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

        // Every text falls back to its translation key when the config value is missing; the form
        // values map is sent empty.
        val args = Bundle().apply {
            putString("title", Branding.translate(config.signUpConfirmationTitle, "activation.account_login_screen.sign_up_confirmation_title"))
            putString("message", Branding.translate(config.signUpConfirmationText, "activation.account_login_screen.sign_up_confirmation_text"))
            putString("button_text", Branding.translate(config.signUpConfirmationOpenEmailButton, "activation.account_login_screen.sign_up_confirmation_open_email_button"))
            putString("question_text", Branding.translate(config.signUpConfirmationSecondaryText, "activation.account_login_screen.sign_up_confirmation_secondary_text"))
            putString("resend_text", Branding.translate(config.signUpConfirmationSecondaryButtonTitle, "activation.account_login_screen.sign_up_confirmation_secondary_button_title"))
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", HashMap<String, Any>())
        }

        view.showButton()
        view.hideProgressBar()

        view.showActivationSuccess(args)
    }
}
