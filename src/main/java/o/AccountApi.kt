/*
 * Holds the account and invitation-token endpoint URLs and gives subclasses an OkHttp Response
 * extension that turns a response into a value. Callers supply a parse function for the success
 * case and may supply an error handler; the default one raises the HTTP status message as a
 * Throwable.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.Response
import okhttp3.ResponseBody

public open class AccountApi(
        protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * Each URL is built once, when the companion is first used, from whatever apiBaseUrl()
         * returns at that moment.
         */
        val API_CHECK_EXISTS: String = "${apiBaseUrl()}/account/exists"
        val API_SIGNIN: String = "${apiBaseUrl()}/account/signin"
        val API_SIGNUP: String = "${apiBaseUrl()}/account/signup"
        val API_TOKEN_REVOKE: String = "${apiBaseUrl()}/tokens/invitations/revoke"
        val API_TOKEN_VALIDATE: String = "${apiBaseUrl()}/tokens/invitations/validate"
        val API_PASSWORD_RESET: String = "${apiBaseUrl()}/account/password/reset"
        val API_PASSWORD_CHANGE: String = "${apiBaseUrl()}/account/password/change"
        val API_PASSWORD_CHECK: String = "${apiBaseUrl()}/account/password/check"
    }


    // Parses the body of a 200 response, otherwise delegates to handleError; the body is always closed
    fun <T> Response.handleResponse(parse: (body: ResponseBody) -> T, handleError: (Response) -> T = ::handleResponseFail): T {
        try {
            // Only exactly 200 reaches parse; other success codes such as 201 or 204 go to
            // handleError.
            if (this.code == 200) {
                val body = body ?: throw Throwable("Response is empty!")
                return parse(body)
            }

            return handleError(this)
        } finally {
            // This runs after parse has returned, so parse must read everything it needs from the
            // body before returning.
            closeResponse()
        }
    }

    private fun Response.closeResponse() {
        this.body?.close()
    }

    private fun <T> handleResponseFail(response: Response): T = throw Throwable(response.message)

}
