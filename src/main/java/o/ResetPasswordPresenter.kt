/*
 * Runs a reset-password screen through ResetPasswordContract.View. showLoginForm fills the form
 * and its texts, and onEmailChanged toggles the button. onResetPasswordClicked checks connectivity
 * and email format before calling the base ActivationPagePresenter's resetPassword with the
 * request token. onResetSucceeded and onResetFailed both restore the button: the first hands a
 * Bundle of confirmation texts to showRecoverSuccess, and the second shows a toast. All screen
 * texts are looked up by key through getString.
 */
package o

import android.os.Bundle
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

class ResetPasswordPresenter private constructor(
    private val email: String,
    private val requestToken: String,
    private val view: ResetPasswordContract.View,
    logger: SdkLogger
) :
    app.ActivationPagePresenter(view),
    ResetPasswordContract.Presenter {
    /**
     * Read once at construction; its nullable text keys, when set, replace the default keys used
     * below.
     */
    private val activationType: ActivationInfo.ActivationType =
        activationPageForType(ActivationInfo.Type.AccountLogin.id)
    /**
     * Starts as the constructor email and is replaced on each accepted click, so the success
     * bundle names the address actually submitted, even if the field is edited afterwards.
     */
    private var sentEmail: String = email

    /**
     * Public entry point that supplies a DefaultSdkLogger to the private constructor.
     */
    constructor(
        email: String,
        requestToken: String,
        view: ResetPasswordContract.View
    ) : this(email, requestToken, view, DefaultSdkLogger())

    override fun showLoginForm() {
        with(view) {
            hideProgressBar()
            showButton()
            enableButton()
            setEmailInputValue(email)
            displayTitleText(getString("account.account_reset_password.title"))
            displayDescriptionText(getString("account.account_reset_password.subtitle"))
            displayEmailInputHint(getString("activation.account_login_screen.email_placeholder"))
            displayButtonText(getString(activationType.continueLabel ?: "instantiation.continue_button_title"))
        }
    }

    /**
     * Only blankness is checked here, so a whitespace-only value disables the button; the format
     * is checked on click.
     */
    override fun onEmailChanged(email: String) {
        if (email.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Network is checked first: when offline, the email is not validated and only the no-internet
     * dialog appears; when online with a bad email, only the field error appears.
     */
    override fun onResetPasswordClicked() {
        // Validate email and internet availability
        val networkAvailable = NetworkStatus.isConnected()
        var canResetPassword = networkAvailable
        if (canResetPassword) {
            canResetPassword = Patterns.EMAIL_ADDRESS.matcher(view.getEmailInputValue()).matches()
            if (!canResetPassword) {
                view.showErrorOnEmailInputField(getString("account.email.invalid"))
            }
        }
        if (canResetPassword) {
            // The button stays hidden until onResetSucceeded or onResetFailed shows it again.
            view.hideButton()
            view.showProgressBar()
            sentEmail = view.getEmailInputValue()
            resetPassword(sentEmail, requestToken)
        } else if (!networkAvailable) {
            view.showNoInternetDialog()
        }
    }

    override fun onResetSucceeded() {
        with(view) {
            hideProgressBar()
            showButton()
            // Every text uses the activation type's key when present, else the default key.
            val recoverExtras = Bundle().apply {
                putString(
                    "title", this@ResetPasswordPresenter.getString(
                        activationType.passwordResetConfirmationTitle
                            ?: "activation.account_login_screen.password_reset.confirmation_title"
                    )
                )
                putString(
                    "message", this@ResetPasswordPresenter.getString(
                        activationType.passwordResetConfirmationText
                            ?: "activation.account_login_screen.password_reset.confirmation_text"
                    )
                )
                // This is the email the reset request was sent to.
                putString("user_email", sentEmail)
                putString(
                    "button_text",
                    this@ResetPasswordPresenter.getString(
                        activationType.passwordResetConfirmationOpenEmailButton
                            ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"
                    )
                )
                putString(
                    "question_text",
                    this@ResetPasswordPresenter.getString(
                        activationType.passwordResetConfirmationSecondaryText
                            ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"
                    )
                )
                putString(
                    "resend_text",
                    this@ResetPasswordPresenter.getString(
                        activationType.passwordResetConfirmationSecondaryButtonTitle
                            ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"
                    )
                )
                putBoolean("is_recover_password", true)
            }
            showRecoverSuccess(recoverExtras)
        }
    }

    /**
     * Restores the button so the user can retry; the message is a literal, not a localized key.
     */
    override fun onResetFailed() {
        with(view) {
            hideProgressBar()
            showButton()
            showToastMessage("Error, check your email and try again :(")
        }
    }
}
