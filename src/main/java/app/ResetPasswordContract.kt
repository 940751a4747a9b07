/*
 * Splits the reset password screen into a view and a presenter. The view shows texts, hints, the
 * match message, progress and errors, and hands back the two typed passwords. The presenter reacts
 * to typing, to changes in either field and to submission.
 */
package app

import androidx.lifecycle.LifecycleOwner

/** The reset password screen: a new password typed twice and saved with the mailed reset code. */
interface ResetPasswordContract {
    interface ResetPasswordView : BaseContract.BaseView {
        val lifecycleOwner: LifecycleOwner

        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        /**
         * The view has one call for each result of comparing the two passwords, and each call
         * carries the message to show.
         */
        fun displayPasswordConfirmNotMatch(message: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayButtonText(text: String)
        fun getPasswordInputValue(): String
        fun getPasswordConfirmationInputValue(): String
        fun showProgressBar()
        fun hideProgressBar()
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun showAccountLoginFragment()
        fun showErrorDialog(title: String, message: String, buttonText: String)
    }

    /**
     * Apart from onPasswordTyped, the presenter gets no password values and reads the inputs back
     * through the view's getters.
     */
    interface ResetPasswordPresenter : BaseContract.BasePresenter {
        fun setUpTexts()
        fun onPasswordTyped(password: String)
        fun onPasswordChanged(typedPassword: Int?)
        fun onConfirmationChanged()
        fun onSubmit()
    }
}
