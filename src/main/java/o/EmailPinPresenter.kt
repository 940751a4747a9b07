/*
 * Drives the email PIN step of activation: loadArguments reads the flags, email, PIN token and
 * form values from the Bundle and picks the page type, then bindArguments fills the view's texts
 * from the same Bundle. A resend goes to a password reset, to PublicLoginCallback or to
 * PinRequestCallback, and these callbacks hide the progress bar, show the resend text again and
 * call showResendDialog. An entered PIN is sent with pinToken and the form values to
 * validateTokenInvitation, and validateObserver turns each result into tracking, navigation or an
 * error message. pinToken is shared state: it comes from the arguments or from PinRequestCallback,
 * and it is read when a PIN is validated.
 */
package o

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The private constructor takes a logger; the public one passes a DefaultSdkLogger.
 */
class EmailPinPresenter private constructor(
    private val recoveryToken: String,
    internal val arguments: Bundle?,
    val view: PinContract.View,
    logger: SdkLogger
) : app.ActivationPagePresenter(view), PinContract.Presenter {

    lateinit var userEmail: String

    /**
     * These three flags are set only in loadArguments. On resend, recover-password is checked
     * before public activation.
     */
    private var isRecoverPassword = false
    private var isPublicActivation = false
    private var isAccountActivation = false

    lateinit var activationType: ActivationInfo.ActivationType

    /**
     * An empty token means no PIN has been issued yet. bindArguments then shows the question text,
     * and the PIN layout is not opened up front.
     */
    internal var pinToken = ""
    private var formValues: HashMap<String, String> = hashMapOf()

    constructor (recoveryToken: String, arguments: Bundle?, view: PinContract.View) :
        this(recoveryToken, arguments, view, DefaultSdkLogger())

    override fun loadArguments() {
        // loadArguments runs before bindArguments, because bindArguments reads userEmail and
        // pinToken, which are set here.
        with(arguments!!) {
            isRecoverPassword = getBoolean("is_recover_password", false)
            isAccountActivation = getBoolean("is_account_activation")
            isPublicActivation = getBoolean("is_public_activation")
            // The order of the branches decides the page type. If both is_public_activation and
            // is_recover_password are true, the result is AccountLogin, not PublicLogin.
            activationType = when {
                isAccountActivation || isRecoverPassword -> activationPageForType(ActivationInfo.Type.AccountLogin.id)
                isPublicActivation -> activationPageForType(ActivationInfo.Type.PublicLogin.id)
                else -> activationPageForType(ActivationInfo.Type.Standard.id)
            }

            userEmail = getString("user_email", "")
            pinToken = getString("temporary_pin_token", "")
            if (pinToken.isNotEmpty()) {
                view.showPinLayout()
            }

            // The form values are replaced only when the key is present. Otherwise the empty map
            // is sent along with the PIN.
            this.getSerializable("form_values_arg")?.let {
                @Suppress("UNCHECKED_CAST")
                formValues = it as HashMap<String, String>
            }
        }
    }

    override fun bindArguments() {
        val arguments = arguments ?: return

        view.displayTitleText(arguments.getString("title", ""))
        // "{0}" becomes two line breaks followed by userEmail. A message "Code sent to {0}"
        // therefore shows the email on its own paragraph, and a missing message gives an empty
        // text.
        view.displayDescriptionText((arguments.getString("message") ?: "").replace("{0}", "\n\n$userEmail"))
        // The question text is shown only while no PIN token exists.
        if (pinToken.isBlank()) {
            view.displayQuestionText(arguments.getString("question_text", ""))
        }
        view.hideProgressBar()
        view.displayOpenEmailText(arguments.getString("button_text", ""))
        view.displayResendText(arguments.getString("resend_text", ""))
    }

    override fun onResendClicked() {
        if (NetworkStatus.isConnected()) {
            // The resend text is hidden and the progress bar shown before any request. Each result
            // callback restores both.
            view.hideResendText()
            view.showProgressBar()
            when {
                isRecoverPassword -> resetPassword(userEmail, recoveryToken)
                isPublicActivation -> {
                    // The public-login request is built only when the page type has an endpoint.
                    // It posts the Bundle's public_login_params map.
                    activationType.endpoint?.let { endpoint ->
                        @Suppress("UNCHECKED_CAST")
                        PublicLoginCallback(
                            endpoint,
                            arguments!!.getSerializable("public_login_params")!! as HashMap<String, String>,
                            this
                        ).execute()
                    }
                }
                else -> PinRequestCallback(this).execute(userEmail, getLoadedPageIndex())
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun onOpenEmailClicked() {
        view.openEmailApp()
    }

    override fun onResetSucceeded() {
        view.hideProgressBar()
        view.showResendText()
        showResendDialog()
    }

    override fun onResetFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun onPinEntered(pin: CharSequence) {
        val data = EmailPinRequestData(pin.toString(), pinToken, formValues)
        val requestId = getLoadedPageIndex()
        // The same lazily created observer is attached to each LiveData returned here, and it is
        // bound to the view's lifecycle owner.
        app.ActivationModels.accountDataModel().validateTokenInvitation(data, requestId).observe(view.getLifecycleOwner(), validateObserver)
    }

    /**
     * lazy makes every PIN attempt reuse one observer instance.
     */
    private val validateObserver by lazy {
        LiveDataObserver<NetworkResult<DsInvitationTokenResponse>> {
            when (it) {
                is NetworkResult.Success -> {
                    it.data.token.let { dsToken ->
                        trackPinActivation(ActivationInfo.Type.fromString(activationType.type), LoginProperty.State.Ok, null)

                        // The event list is shown only from the completion callback of
                        // attachAccount, so navigation waits for the account to be attached with
                        // the returned token.
                        ServiceLocator.applicationScope.launch {
                            ServiceLocator.spanEventMapper().attachAccount(userEmail, dsToken) {
                                view.showEventListFragment(userEmail)
                            }
                        }
                    }
                }

                is NetworkResult.Error -> {
                    AppLogger.logException(it.exception)
                    val errorCode = it.httpCode
                    trackPinActivation(ActivationInfo.Type.fromString(activationType.type), LoginProperty.State.Ko, errorCode)

                    view.showInvalidCodeLayout()
                    view.clearPinFields(2000)

                    // With no HTTP code, the invalid-code layout appears without a specific text.
                    // Four known codes each map to their own text key, and any other code opens
                    // the back-end error dialog instead.
                    errorCode?.let { errorCode ->
                        when (errorCode) {
                            1161 -> {
                                view.displayInvalidCodeText(getString("activation.email_login_screen.invalid_pin_code"))
                            }
                            1163 -> {
                                view.displayInvalidCodeText(getString("activation.email_login_screen.invalid_pin_code_limit"))
                            }
                            1159 -> {
                                view.displayInvalidCodeText(getString("activation.email_login_screen.expired_pin_code"))
                            }
                            1162 -> {
                                view.displayInvalidCodeText(getString("activation.email_login_screen.reached_limit_pin_code"))
                            }
                            else -> {
                                view.showBackEndErrorDialog(errorCode, null)
                            }
                        }
                    }
                }

                is NetworkResult.Loading -> {
                    AppLogger.debug("validating token...")
                }
            }
        }
    }

    /**
     * This restores the plain resend label from the arguments, or passes null when there are no
     * arguments.
     */
    override fun updateResendText() {
        view.displayResendText(arguments?.getString("resend_text", ""))
    }

    /**
     * The page type can override the dialog title and message keys. A null override falls back to
     * the default email-login keys.
     */
    fun showResendDialog() {
        view.showDialog(
            getString(activationType.emailResendDialogTitle ?: "activation.email_login_screen.dialog_title"),
            getString(activationType.emailResendDialogMessage ?: "activation.email_login_screen.dialog_message"), getString("general.ok"), "", null
        )
    }

    /**
     * If the lifecycle is already DESTROYED when this is built, the job is cancelled and the
     * dispatcher disposed right away, and the observer is never registered. Otherwise the observer
     * is added.
     */
    class ViewLifecycleBinding private constructor()  {

        constructor (lifecycle: Lifecycle, minState: Lifecycle.State, dispatcher: DisposableTask, job: Job) : this() {
            this.lifecycle = lifecycle
            this.minState = minState
            this.dispatcher = dispatcher
            this.observer = LifecycleObserverAdapter(this, job)
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                job.cancel()
                lifecycle.removeObserver(observer)
                dispatcher.dispose()
            } else {
                lifecycle.addObserver(observer)
            }
        }

        lateinit var lifecycle: Lifecycle
        lateinit var minState: Lifecycle.State
        lateinit var dispatcher: DisposableTask
        lateinit var observer: LifecycleObserverAdapter
    }
}
