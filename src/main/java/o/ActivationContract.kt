package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import androidx.work.impl.utils.futures.SettableFuture as ResultFuture
import app.ActivationPageContract
import java.nio.ByteBuffer
import java.util.ArrayList

/**
 * Pairs the presenter and view of the activation screen. Implementers also carry the state,
 * readiness, buffer and reset members declared at the end.
 */
interface ActivationContract {
    fun scale(value: Float): Float

    interface Listener : ActivationTracker {
        fun onSubmit()
    }

    /**
     * Receives user actions. onRetry has two overloads, with and without a message, so callers
     * pick one by whether they pass a message.
     */
    interface Presenter : BaseContract.BasePresenter {

        /**
         * Called when a user wants to try again.
         */
        fun onRetry()

        /**
         * Called when a user enters a code
         * @param [code] the entered code.
         */
        fun onCodeEntered(code: String)

        /**
         * Called when a user wants to try again.
         * @param [message] the message passed along with the retry
         */
        fun onRetry(message: String?)

        /**
         * Called when a user wants to close this page.
         */
        fun onClose()
    }

    /**
     * Shows notices, policies, input hints and the reopen dialog when the presenter asks.
     */
    interface View : BaseContract.BaseView, ActivationPageContract.View {

        fun openActivationUrl(endPoint: String)

        /**
         * Lets the view display the notices given as HTML.
         */
        fun showNoticesHtml(html: String)

        /**
         * Lets the view display the given legal requirements.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        /**
         * Activate the account with the following activation code and PrireRo Plus information
         * @param [activationCode] activation code to activate the account
         * @param [activationPlus] information about the PrireRo Plus account
         */
        fun activateWithActivationPlus(
            activationCode: String,
            activationPlus: NodeInfo.ActivationPlus
        )

        /**
         * A way for the presenter to tell the view that a password input hint needs to be displayed
         * @param [passwordInputHint] the password input hint
         */
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun getEmailInputValue(): String
        fun showReopenEventDialog(
            activationCode: String,
            title: String,
            message: String
        )
        fun getPasswordInputValue(): String
    }

    fun setState(state: Long)

    val state: ResultFuture<Void>

    fun hasData(): Boolean

    val isReady: Boolean

    /**
     * Nullable, so callers check for null before reading from it.
     */
    val buffer: ByteBuffer?

    fun reset()
}
