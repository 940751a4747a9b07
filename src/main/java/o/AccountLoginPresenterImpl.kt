/*
 * Runs an account login screen in which the password field, login button and forgotten-password
 * link change with input and with the sign-in result. onLoginClicked calls signIn only when
 * online, and observes the result with one shared observer tied to the view's lifecycle. A success
 * with no error records an Ok login and resolves the returned token in a coroutine. A success
 * carrying an error, or an Error result, goes through onAccountLoginFailure, which records Ko and
 * puts the controls back. Screen texts fall back to fixed keys when the page type leaves a field
 * null.
 */
package o

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty

import androidx.lifecycle.Observer as ResultObserver
import androidx.lifecycle.lifecycleScope
import app.ActivationModels
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import o.AccountLoginContract.AccountLoginPresenter
import o.AccountLoginContract.AccountLoginView

class AccountLoginPresenterImpl(
    private val loginContext: String,
    private val email: String,
    val view: AccountLoginView,
) : AccountLoginPresenter, app.ActivationPagePresenter(view) {

    /**
     * Resolved once at construction; every label lookup below reads a field of this page type.
     */
    private val type = activationPageForType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Lazy, so one observer is built on the first click and the same instance is passed to each
     * later observe call.
     */
    private val lazyListener = lazy {
        ResultObserver<NetworkResult<DsInvitationTokenResponse>> { signInResult ->
            when (signInResult) {
                is NetworkResult.Success -> {
                    // A non-empty error string means failure even though the request itself
                    // succeeded; a null or empty error takes the token path.
                    if (!signInResult.data.error.isNullOrEmpty()) {
                        onAccountLoginFailure()
                    } else {
                        val deepLinkToken = signInResult.data.token
                        login(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

                        // The coroutine runs in the view's lifecycle scope, so it is cancelled
                        // when that owner is destroyed, and exceptions go to
                        // LoggingExceptionHandler.
                        view.getLifecycleOwner().lifecycleScope.launch(
                            LoggingExceptionHandler(CoroutineExceptionHandler.Key),
                            block = AccountResolveCoroutine(deepLinkToken, this@AccountLoginPresenterImpl),
                        )
                    }
                }
                is NetworkResult.Error -> {
                    AppLogger.logException(signInResult.exception)
                    onAccountLoginFailure()
                }
                is NetworkResult.Loading -> {
                    // Only logs, because onLoginClicked has already shown the progress bar.
                    AppLogger.logMessage("account sing in...")
                }
            }
        }
    }

    override fun onViewCreated() {
        with(view) {
            disableButton()
            hideProgressBar()
            displayPasswordInputHint(
                    getString(type.passwordPlaceholder ?: "activation.account_login_screen.password_placeholder"))
            displayButtonText(
                    getString(type.loginButtonTitle ?: "activation.account_login_screen.login_button_title"))
            displayForgotPasswordText(
                    getString(type.forgottenPasswordLabel ?: "activation.account_login_screen.forgotten_password_label"))
        }
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(email)
    }

    override fun onLoginClicked() {
        // When offline, no request is made and the controls stay as they are.
        if (NetworkStatus.isConnected()) {
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            val signInResponse =
                ActivationModels.accountDataModel().signIn(
                    email,
                    view.passwordInputValue,
                    getBrandId(),
                    loginContext,
                )

            signInResponse.observe(view.getLifecycleOwner(), lazyListener.value)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Undoes what onLoginClicked hid and shows the wrong-password message.
     */
    fun onAccountLoginFailure() {
        login(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(
                getString(type.accountLoginWrongPassword ?: "activation.account_login_screen.wrong_password"))
    }

    override fun onPasswordTextChanged() {
        // A whitespace-only password counts as blank, so the button stays disabled.
        if (view.passwordInputValue.isNotBlank()) view.enableButton() else view.disableButton()
    }
}
