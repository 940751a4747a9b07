/*
 * Declares both sides of the PIN page. The view combines two existing view contracts. The
 * presenter takes argument loading and binding, user actions and resend text updates.
 */
package o

/** The e-mailed PIN page: its view is [com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment], its presenter [EmailPinPresenter]. */
interface PinContract {
    interface View : app.BufferReader.View, app.ActivationPageContract.View

    interface Presenter {
        fun loadArguments()
        fun bindArguments()
        fun onResendClicked()
        fun onOpenEmailClicked()
        fun onPinEntered(pin: CharSequence)
        fun updateResendText()
    }
}
