/*
 * Drives a password reset screen. It fills the view's labels from localized strings and enables
 * the save button only while the two typed passwords match. It then sends the new password for the
 * held username through the account service. The answer arrives through one lazily built observer
 * bound to the view's lifecycle owner. Success opens the login screen, while an error or a not-ok
 * response shows a localized failure dialog.
 */
package app

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.AppLogger
import o.LiveDataObserver
import o.SdkLogger

class ResetPasswordPresenterImpl private constructor(
    private val username: String,
    val view: ResetPasswordContract.ResetPasswordView,
    logger: SdkLogger
) : BasePresenter<ResetPasswordContract.ResetPasswordView>(view, logger),
    ResetPasswordContract.ResetPasswordPresenter {

    /**
     * Takes its logger from AppScope.loggerFactory(), so callers pass only the username and the
     * view.
     */
    constructor(username: String, view: ResetPasswordContract.ResetPasswordView) :
            this(username, view, AppScope.loggerFactory())

    /**
     * A missing localization key falls back to an empty string, so the view gets blank text rather
     * than null. The button stays disabled until compareTypedPasswords finds a match.
     */
    override fun setUpTexts() {
        view.hideProgressBar()
        view.disableButton() // default state
        view.displayTitleText(Localization.read("account.account_reset_password.title") ?: "")
        view.displayDescriptionText(Localization.read("account.account_reset_password.subtitle") ?: "")
        view.displayPasswordInputHint(Localization.read("account.account_reset_password.password") ?: "")
        view.displayPasswordConfirmationInputHint(Localization.read("account.account_reset_password.confirm_password") ?: "")
        view.displayPasswordConfirmNotMatch(Localization.read("account.account_reset_password.confirm_password_match") ?: "")
        view.displayButtonText(Localization.read("account.account_reset_password.save_password") ?: "")
    }

    override fun onPasswordTyped(password: String) {
        // Each call launches its own job on AppScope.scope rather than on the view's lifecycle, so
        // fast typing starts one delayed job per call.
        AppScope.scope.launch {
            // Short pause before the typed password is handed on
            delay(500)
            submitPassword(password)
        }
    }

    override fun onPasswordChanged(typedPassword: Int?) {
        onPasswordTyped(typedPassword.toString())
        // Runs at once, before the delayed job, and reads both values from the view rather than
        // from the argument.
        compareTypedPasswords()
    }

    override fun onConfirmationChanged() {
        compareTypedPasswords()
    }

    override fun onSubmit() {
        view.hideButton()
        view.showProgressBar()
        AccountService.api().apply {
            // Reads the password from the view at submit time and reuses the same lazily built
            // observer on every submit.
            changePassword(username, view.getPasswordInputValue()).observe(view.lifecycleOwner, observer)
        }
    }

    private fun compareTypedPasswords() {
        val password = view.getPasswordInputValue()
        val confirmationPassword = view.getPasswordConfirmationInputValue()
        // For example, both fields empty keeps the button disabled because the confirmation is
        // blank; "abc" and "abc" enable it; "abc" and "abd" disable it.
        if (confirmationPassword.isNotBlank() && confirmationPassword.contentEquals(password)) {
            view.displayPasswordConfirmMatch("Match")
            view.enableButton()
        } else {
            view.displayPasswordConfirmNotMatch("Passwords must match")
            view.disableButton()
        }
    }

    private fun submitPassword(password: String) {
    }

    private val observer: LiveDataObserver<NetworkResult<*>> by lazy {
        LiveDataObserver { result ->
            when (result) {
                is NetworkResult.Error -> {
                    // Logs the exception, then restores the button and shows the dialog.
                    AppLogger.error(result.exception)
                    showRecoverFailed()
                }
                is NetworkResult.Loading -> AppLogger.debug("changing password...")
                is NetworkResult.Success -> {
                    result.let { observedResult ->
                        val result = (observedResult.data as DsAccountLoginRecoveryResponse).ok
                        if (result) {
                            view.hideProgressBar()
                            view.showButton()
                            view.showAccountLoginFragment()
                        } else showRecoverFailed()
                    }
                }

            }
        }
    }

    /**
     * Hides the progress bar and brings the button back before the dialog, so the user can retry.
     */
    fun showRecoverFailed() {
        view.hideProgressBar()
        view.showButton()
        view.showErrorDialog(
            Localization.read("account.recover_failed.title") ?: "",
            Localization.read("account.recover_failed.text") ?: "",
            Localization.read("account.recover_failed.button") ?: ""
        )
    }

}
