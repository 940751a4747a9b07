/*
 * Handles the outcome of the default PIN request for EmailPinPresenter. Both outcomes restore the
 * progress bar and resend text. Success also stores the returned token as the presenter's
 * pinToken, which is later sent with the entered PIN. It shows the resend dialog and, when the
 * token is non-empty, starts the resend countdown at 120.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse

class PinRequestCallback(private val presenter: EmailPinPresenter): EmailActivationTask() {

    override fun onError(throwable: Throwable) {
        val errorMessage = throwable.message
        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        AppLogger.error(errorMessage)
    }

    override fun onSuccess(result: Any) {
        val response = result as DsEmailActivationResponse
        val pinToken = response.token
        presenter.pinToken = pinToken

        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        presenter.showResendDialog()

        if (pinToken.isNotEmpty())
            presenter.view.startResendCountDown(presenter.arguments?.getString("resend_text", ""), 120)
    }
}
