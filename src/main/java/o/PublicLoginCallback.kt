/*
 * Reports a public-login POST back to the presenter. Both outcomes restore the progress bar and
 * resend text. Success shows the resend dialog without reading the response, and an error shows
 * its message as a toast only when the message is non-null.
 */
package o

import okhttp3.Response

class PublicLoginCallback(apiPath: String, parameters: Map<String, String>, private val presenter: EmailPinPresenter) :
    PostRequest(apiPath, parameters) {

    override fun onError(throwable: Throwable) {
        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        throwable.message?.let { presenter.view.showToastMessage(it) }
    }

    override fun onSuccess(response: Response) {
        presenter.view.hideProgressBar()
        presenter.view.showResendText()
        presenter.showResendDialog()
    }
}
