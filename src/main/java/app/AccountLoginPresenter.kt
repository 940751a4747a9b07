/*
 * Runs the account-login activation page. setupView prepares legal policies, the e-mail hint,
 * notices and a disabled continue button, and later input changes re-check whether that button is
 * enabled. onContinueClicked checks connectivity and e-mail format, then asks the account data
 * model whether the address exists. Each result is paired with the submitted e-mail through a
 * MediatorLiveData, and one shared observer routes it to a retry state or to the existing- or
 * new-account screen.
 */
package app

import android.util.Patterns
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.MediatorLiveData
import o.ActivationAccountLoginContract
import o.AppLogger
import o.LiveDataObserver
import o.Localizer
import o.DefaultSdkLogger
import o.SdkLogger

class AccountLoginPresenter private constructor(
    private val origin: String,
    val view: ActivationAccountLoginContract.View,
    logger: SdkLogger
) : ActivationPagePresenter(view),
    ActivationAccountLoginContract.Presenter {

    constructor(origin: String, view: ActivationAccountLoginContract.View) :
        this(origin, view, DefaultSdkLogger())

    /**
     * Resolved once at construction; the consent flag, placeholder and notices used below all come
     * from this page config.
     */
    private val activationType =
        activationPageForType(ActivationInfo.Type.AccountLogin.id)

    override fun setupView() {
        if (activationType.requireLegalConsent) {
            // Must run before legalRequirements is read, since the list is checked right after;
            // policies are added only when it is non-empty.
            getLegalRequirements()
            if (legalRequirements.isNotEmpty()) {
                view.addPrireRoPolicies(legalRequirements)
            }
        }

        view.hideProgressBar()
        view.showButton()
        // The button starts disabled, and only updateSubmitButton enables it.
        view.disableButton()
        view.displayEmailInputHint(
            getString(
                activationType.emailPlaceholder
                    ?: "activation.account_login_screen.email_placeholder"
            )
        )
        // The placeholder key falls back to a fixed one when the page config gives none.
        view.displayButtonText(getString("general.continue"))

        // Notices appear only when the HTML key is non-null and non-empty.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            view.showNoticesHtml(getString(it))
        }
    }

    override fun onInputChanged() = updateSubmitButton()

    override fun onContinueClicked() {
        val email = view.getEmailInputValue()

        // Connectivity is checked before format, so an offline user with a malformed address sees
        // the no-internet dialog.
        if (!hasInternetConnection()) {
            view.showNoInternetDialog()
            return
        }

        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.hideButton()
            view.showProgressBar()

            val accountCheck = ActivationModels.accountDataModel()
                .checkExists(email, origin, getBrandId())
            // Pairs each result with the e-mail it was requested for
            val withEmail: (NetworkResult<*>) -> Pair<String, NetworkResult<*>> = { email to it }
            val mapper = ValueMapper<NetworkResult<*>, Pair<String, NetworkResult<*>>> { withEmail(it) }
            // Each valid click builds a new mediator and registers the same observer on it against
            // the view's lifecycle owner.
            val mapped = MediatorLiveData<Pair<String, NetworkResult<*>>>()
            mapped.addSource(accountCheck, MappingObserver(mapped, mapper))
            mapped.observe(view.getLifecycleOwner(), accountExistsObserver)
        } else {
            // A missing translation falls back to an empty error text.
            view.showErrorOnEmailInputField(Localizer.translate("account.email.invalid") ?: "")
        }
    }

    override fun onRequestFinished() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailChanged(email: String) = updateSubmitButton()

    private fun updateSubmitButton() { if (
        view.getEmailInputValue()
            .isNotBlank() && if (activationType.requireLegalConsent) {
        allRequirementsAccepted()
    } else true
    ) view.enableButton() else view.disableButton() }

    /**
     * Built on first use and shared by every check started from onContinueClicked.
     */
    private val accountExistsObserver by lazy {
        LiveDataObserver<Pair<String, NetworkResult<*>>> {
            val email = it.first
            val networkResult = it.second
            when (networkResult) {
                is NetworkResult.Error<*> -> {
                    AppLogger.error(networkResult.exception)
                    view.hideProgressBar()
                    // The button is restored so the user can retry after a failed check.
                    view.showButton()
                }
                is NetworkResult.Loading -> AppLogger.debug("checking account exists...")
                is NetworkResult.Success<*> -> {
                    // Assumes a Success from checkExists always carries a
                    // DsPrireRoAccountExistsResponse; any other payload throws ClassCastException
                    // here.
                    val exists = (networkResult.data as DsPrireRoAccountExistsResponse).exists
                    view.hideProgressBar()
                    view.showButton()
                    if (exists) {
                        view.showExistingAccount(email)
                    } else {
                        view.showNewAccount(email)
                    }
                }
            }
        }
    }
}
