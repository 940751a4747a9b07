/*
 * Turns the backend reply to an email activation request from the email activation page into the
 * next screen. On success the result is cast to DsEmailActivationResponse and takes one of three
 * paths: an account activation confirmation, an extra data form, or a standard confirmation. Each
 * path logs in through the presenter, fills a bundle from
 * EmailActivationPagePresenter.createBundle, shows the button again, hides the progress bar and
 * then asks the view to navigate. Both error callbacks let the superclass run first and then hand
 * off to the presenter.
 */
package o

import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * The presenter is the only state held; every callback reads the view, the texts and
 * activationType through it.
 */
class ActivationPageEmailTask internal constructor(
    private val presenter: EmailActivationPagePresenter
) : EmailActivationTask() {

    override fun onSuccess(result: Any) {
        // The cast is unchecked, so a result of any other type throws ClassCastException before
        // any login or view call.
        val response = result as DsEmailActivationResponse

        // This branch is checked first and never reads response.form, so account activation goes
        // straight to confirmation even when form fields are present.
        if (presenter.isAccountActivation) {
            val token = response.token
            presenter.login(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

            val bundle = EmailActivationPagePresenter.createBundle()
            // Each text uses the activationType override when it is non-null, otherwise an
            // account_login_screen key; e.g. a null confirmationTitle makes getString receive
            // "activation.account_login_screen.confirmation_title".
            bundle.putString("title",
                    presenter.getString(presenter.activationType.confirmationTitle
                            ?: "activation.account_login_screen.confirmation_title"))
            bundle.putString("message",
                    presenter.getString(presenter.activationType.confirmationText
                            ?: "activation.account_login_screen.confirmation_text"))
            bundle.putString("user_email", presenter.view.getEmailInputValue())
            bundle.putString("button_text",
                    presenter.getString(presenter.activationType.confirmationOpenEmailButton
                            ?: "activation.account_login_screen.confirmation_open_email_button"))
            bundle.putString("question_text",
                    presenter.getString(presenter.activationType.confirmationSecondaryText
                            ?: "activation.account_login_screen.confirmation_secondary_text"))
            bundle.putString("resend_text",
                    presenter.getString(presenter.activationType.confirmationSecondaryButtonTitle
                            ?: "activation.account_login_screen.confirmation_secondary_button_title"))
            // The flag and token travel with the texts to the success screen; the form values map
            // is empty because no form was filled in this flow.
            bundle.putBoolean("is_account_activation", true)
            bundle.putString("temporary_pin_token", token)
            bundle.putSerializable("form_values_arg", HashMap<String, Any>())

            // The button and progress bar are reset the same way before each of the three
            // navigation calls.
            presenter.view.showButton()
            presenter.view.hideProgressBar()
            presenter.view.showActivationSuccess(bundle)
            // Returning here keeps the standard login below from also being recorded.
            return
        }

        // Standard login is recorded before the form check, so it happens whether or not a form
        // follows.
        presenter.login(ActivationInfo.Type.Standard, LoginProperty.State.Ok, null)

        // A response with form fields asks for more data before the activation can finish
        if (response.form.size > 0) {
            val emailInputValue = presenter.view.getEmailInputValue()

            val bundle = EmailActivationPagePresenter.createBundle()
            // The form screen gets the whole response as a Parcelable together with the typed
            // email.
            bundle.putParcelable("email_activation_response_arg", response)
            bundle.putSerializable("email_user_arg", emailInputValue)

            presenter.view.showButton()
            presenter.view.hideProgressBar()
            presenter.view.showActivationForm(bundle)
            return
        }

        val token = response.token

        // Same bundle as the account branch, but with email_login_screen fallback keys and the
        // flag set to false.
        val bundle = EmailActivationPagePresenter.createBundle()
        bundle.putString("title",
                presenter.getString(presenter.activationType.confirmationTitle
                        ?: "activation.email_login_screen.confirmation_title"))
        bundle.putString("message",
                presenter.getString(presenter.activationType.confirmationText
                        ?: "activation.email_login_screen.confirmation_text"))
        bundle.putString("user_email", presenter.view.getEmailInputValue())
        bundle.putString("button_text",
                presenter.getString(presenter.activationType.confirmationOpenEmailButton
                        ?: "activation.email_login_screen.confirmation_open_email_button"))
        bundle.putString("question_text",
                presenter.getString(presenter.activationType.confirmationSecondaryText
                        ?: "activation.email_login_screen.confirmation_secondary_text"))
        bundle.putString("resend_text",
                presenter.getString(presenter.activationType.confirmationSecondaryButtonTitle
                        ?: "activation.email_login_screen.confirmation_secondary_button_title"))
        bundle.putBoolean("is_account_activation", false)
        bundle.putString("temporary_pin_token", token)
        bundle.putSerializable("form_values_arg", HashMap<String, Any>())

        presenter.view.showButton()
        presenter.view.hideProgressBar()
        presenter.view.showActivationSuccess(bundle)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // The superclass handles the throwable first; the presenter is then notified through a
        // static helper rather than an instance method.
        EmailActivationPagePresenter.notifyFailure(presenter)
    }

    override fun onBackEndError(exception: BackEndTask.BackEndException?) {
        super.onBackEndError(exception)
        // The exception, which may be null, is passed to handleError unchanged.
        presenter.handleError(exception)
    }
}
