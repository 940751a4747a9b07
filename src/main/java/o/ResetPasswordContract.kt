/*
 * The view shows the e-mail field's hint, value and error and reports success with a Bundle; the
 * presenter takes e-mail edits and the reset click, learns whether the reset succeeded or failed,
 * and can return to the login form.
 */
package o

import android.os.Bundle

/** The password recovery page: the account's e-mail, to which the backend mails a reset code. */
interface ResetPasswordContract {
    interface View : app.ActivationPageContract.View {
        fun displayEmailInputHint(emailInputHint: String)
        fun setEmailInputValue(email: String)
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(errorMessage: String)
        fun showRecoverSuccess(bundle: Bundle)
    }

    interface Presenter : app.ActivationPageContract.Presenter {
        fun showLoginForm()
        fun onEmailChanged(email: String)
        fun onResetPasswordClicked()
        fun onResetSucceeded()
        fun onResetFailed()
    }
}
