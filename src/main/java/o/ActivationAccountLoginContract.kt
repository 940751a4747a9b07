/*
 * The view adds nothing beyond the shared activation view and the e-mail login view. The presenter
 * hears setup, input and e-mail changes, the continue click, and the end of the request.
 */
package o

import app.ActivationPageContract
import app.CameraSession

/** The account check page: an e-mail that has an account goes on to its password, a new one to sign-up. Its presenter is [app.AccountLoginPresenter]. */
interface ActivationAccountLoginContract {
    interface View : ActivationPageContract.View, CameraSession.EmailLoginView

    interface Presenter {
        fun setupView()
        fun onInputChanged()
        fun onContinueClicked()
        fun onRequestFinished()
        fun onEmailChanged(email: String)
    }
}
