/*
 * Lists the calls the page makes to its presenter: setup, input-state and field changes,
 * cancellation, the login click and the confirmation of an event short code.
 */
package o

/** What the event login page ([com.prirero.android.activation.eventlogin.ActivationEventLoginFragment]) tells its presenter, [ActivationPagePresenter]. */
interface ActivationPageContract {
    interface Presenter {
        fun setUpView()
        fun onInputStateChanged()
        fun onPasswordInputChanged(s: String)
        fun onActivationCancelled()
        fun onEmailInputChanged(s: String)
        fun onLoginButtonClicked()
        fun onEventShortCodeConfirmed(eventShortUuid: String)
    }
}
