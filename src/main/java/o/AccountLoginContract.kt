/*
 * Declares two view–presenter pairs. On the landing pair, the presenter sets the texts and opens
 * either the e-mail activation, with a Bundle, or the account login page. On the password pair,
 * the view exposes the typed password for the presenter to read, shows or hides the
 * forgot-password link, shows a field error and opens recovery for an e-mail.
 */
package o

import android.os.Bundle
import app.ActivationPageContract

/** The account login landing page: a magic link by e-mail, or the manual login. Its presenter is [AccountLoginPresenter]. */
interface AccountLoginContract {
    interface View : ActivationPageContract.View {
        fun displayLoginManuallyText(text: String)
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
    }

    interface Presenter {
        fun setUpView()
        fun openEmailActivation()
        fun openAccountLogin()
    }

    /** The account's password page: sign-in with the e-mail that the account check found. Its presenter is [AccountLoginPresenterImpl]. */
    interface AccountLoginView : ActivationPageContract.View {
        val passwordInputValue: String
        fun displayPasswordInputHint(hint: String)
        fun displayForgotPasswordText(text: String)
        fun showForgotPasswordText()
        fun hideForgotPasswordText()
        fun showErrorOnPasswordInputField(message: String)
        fun showRecoverPasswordFragment(email: String)
    }

    interface AccountLoginPresenter {
        fun onViewCreated()
        fun onForgotPasswordClicked()
        fun onLoginClicked()
        fun onPasswordTextChanged()
    }
}
