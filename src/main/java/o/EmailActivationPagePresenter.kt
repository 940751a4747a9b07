/*
 * Drives the e-mail activation page. showPage chooses standard or account activation from the
 * arguments and fills in the hint, description, button label and notices. Text changes keep the
 * continue button in step with the input and the legal requirements. onContinueClicked either
 * starts a short-code legal-requirements lookup or validates an e-mail address and runs
 * ActivationPageEmailTask, and handleError restores the button after a failure and tracks it as a
 * failed login. showPage must run first, because it sets activationType and isAccountActivation,
 * which later steps read.
 */
package o

import android.os.Bundle
import android.util.Patterns

import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * Branding is passed in here, while the public constructor below fetches it from ServiceLocator
 * instead.
 */
class EmailActivationPagePresenter private constructor(
    private val arguments: Bundle?,
    internal val view: EmailActivationContract.ActivationView,
    brandingManager: app.BrandSettings
) :
    app.ActivationPagePresenter(view, brandingManager),
    EmailActivationContract.Presenter {

    /**
     * False until showPage reads the arguments; handleError uses it to pick the login type that a
     * failure is tracked under.
     */
    internal var isAccountActivation: Boolean = false
    /**
     * Set only in showPage; reading it earlier throws, and ActivationPageEmailTask reads it when
     * the request succeeds.
     */
    internal lateinit var activationType: ActivationInfo.ActivationType

    constructor(arguments: Bundle?, view: EmailActivationContract.ActivationView) :
        this(arguments, view, ServiceLocator.brandSettings())

    override fun showPage() {
        applyButtonTheme()

        // Policies are added only when the base presenter holds legal requirements, so an empty
        // list adds no policy views.
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }
        // A missing bundle or key counts as standard activation.
        isAccountActivation = arguments?.getBoolean("is_account_activation") ?: false

        // Account activation takes its hint and description from the arguments, which may be null;
        // standard activation falls back to fixed translation keys when the activation type leaves
        // them unset.
        when {
            isAccountActivation -> {
                activationType = activationPageForType(ActivationInfo.Type.AccountLogin.id)
                view.displayEmailInputHint(arguments?.getString("email_hint"))
                view.displayEmailInputDescription(arguments?.getString("email_description"))
            }
            else -> {
                activationType = activationPageForType(ActivationInfo.Type.Standard.id)
                view.displayEmailInputHint(getString(activationType.placeholder
                        ?: "activation.email_login_screen.placeholder"))
                view.displayEmailInputDescription(getString(activationType.hint
                        ?: "activation.email_login_screen.hint"))
            }
        }

        // This fallback covers both modes, since each branch above has already set activationType.
        view.displayButtonText(getString(activationType.continueLabel
                ?: "instantiation.continue_button_title"))

        // The button starts visible but disabled until onTextChanged or onContinueClickedInit
        // finds non-blank input in a valid state.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // Notices are shown only when present and non-empty, after interpolation with the
        // activation info's i18n values.
        activationType.noticesHtml?.let { notices ->
            if (notices.isNotEmpty()) {
                val interpolatedNotices = getString(notices)
                view.showNoticesHtml(interpolatedNotices)
            }
        }
    }

    override fun onContinueClickedInit() {
        // Uses the same check as onTextChanged: the input is non-blank and every legal requirement
        // is accepted.
        updateButtonState()
    }

    /**
     * The input is read here and read again below; the short-code path uses the first read, the
     * email task the second and first.
     */
    override fun onContinueClicked() {

        val userInput = view.getEmailInputValue()
        acceptedRequirementIds()

        // Input without "@" is treated as a short code: its legal requirements are loaded instead
        if (!userInput.contains("@")) {
            // This path skips e-mail validation and leaves the button as it is. For example, the
            // input abc123 is formatted by ShortCodeFormatter for the brand's lookup, and the raw
            // input also goes to the callback.
            ServiceLocator.legalRequirementsManager()
                .getLegalRequirementsForBrandAndShortCode(
                    getBrandId(),
                    ShortCodeFormatter.format(userInput),
                    LegalRequirementsCallback(this, userInput),
                    LOG_TAG
                )
            return
        }

        var valid = false
        val userSelectedString = view.getEmailInputValue()

        if (userSelectedString.isBlank()) {
            view.showErrorOnTextInputField("This field cannot be empty")
        } else if (Patterns.EMAIL_ADDRESS.matcher(userSelectedString).matches()) {
            valid = true
        } else {
            // A missing translation shows an empty error text rather than none.
            val invalidEmail = Localizer.translate("account.email.invalid") ?: ""

            view.showErrorOnTextInputField(invalidEmail)
        }

        // The button is hidden while the task runs; handleError and the task's success paths show
        // it again.
        if (valid) {
            view.hideButton()
            view.showProgressBar()
            ActivationPageEmailTask(this).execute(userInput, getLoadedPageIndex())
        }
    }

    /**
     * A null exception still tracks a failed login and restores the button, but shows no dialog.
     */
    fun handleError(exception: BackEndTask.BackEndException?) {
        exception?.let { view.showBackEndErrorDialog(it.code, it.detail) }

        // Tracks the failure under the login type that showPage chose, with the exception's code,
        // or null when there is no exception.
        if (isAccountActivation) {
            login(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, exception?.code)
        } else {
            login(ActivationInfo.Type.Standard, LoginProperty.State.Ko, exception?.code)
        }

        view.showButton()
        view.hideProgressBar()
    }

    override fun onTextChanged(value: String) {
        updateButtonState()
    }

    private fun updateButtonState() {
        // Both must hold, so text with an unaccepted requirement, or text made only of spaces,
        // keeps the button disabled.
        if (view.getEmailInputValue().isNotBlank() && allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /** Offers [callback] to the queue of [holder] and lets it run the next queued task. */
    class EnqueueRunnable private constructor() : Runnable {
        @JvmField
        var holder: DisposableTask? = null

        @JvmField
        var callback: Runnable? = null

        /**
         * The public way to build one; it sets both fields, which run asserts are non-null.
         */
        constructor(holder: DisposableTask, callback: Runnable) : this() {
            this.holder = holder
            this.callback = callback
        }

        /**
         * Both fields must be set, or the non-null assertions throw. A queue that refuses the
         * callback fails loudly instead of dropping it silently.
         */
        override fun run() {
            val holder = holder!!
            val callback = callback!!
            if (!holder.queue.offer(callback)) {
                throw IllegalStateException("cannot enqueue any more runnables")
            }
            // scheduleNext runs the callback at once unless the holder is already draining; in
            // that case the running loop reaches it after its current runnable returns.
            holder.scheduleNext()
        }
    }

    companion object {
        /**
         * Passed as the last argument of the short-code lookup; its text names the base presenter,
         * not this class.
         */
        private const val LOG_TAG = "ActivationPagePresenter"

        @JvmStatic
        fun createBundle(): Bundle {
            // A new empty Bundle on each call; showPage reads a bundle with no keys as standard
            // activation, since getBoolean then returns false.
            return Bundle()
        }

        @JvmStatic
        fun notifyFailure(presenter: EmailActivationPagePresenter) {
            // A static route into handleError's path for a failure that carries no exception.
            presenter.handleError(null)
        }
    }
}
