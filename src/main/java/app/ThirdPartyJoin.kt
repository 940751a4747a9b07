/*
 * Drives the third-party login activation screen: it builds a form from the activation type,
 * validates it and posts the entered values to the type's endpoint. showScreen fills the fields
 * map and adds one input view per field, keyed by the same tags. onActivateClicked reads values
 * back through those tags, so before showScreen runs the map is empty and validation passes with
 * nothing to send. Results arrive through an observed stream: loading swaps the button for a
 * progress bar, success stores a local account and opens an event, and errors record a failed
 * login.
 */
package app

import o.AppLog
import o.AppLogger
import o.FieldComparator
import o.RandomIds
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch
import o.Localizer
import o.SdkLogger
import o.ServiceLocator
import o.SpanEventMapper

class ThirdPartyJoin private constructor(
    @JvmField val view: ThirdPartyContract.ThirdPartyView,
    private val accountMapper: SpanEventMapper,
    logger: SdkLogger
) : ActivationPagePresenter(view), ThirdPartyContract.ThirdPartyPresenter {

    /**
     * Maps each field tag to its definition so that later clicks can read and validate the
     * matching views; as a HashMap it does not keep the sorted order.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()
    private val activationType: ActivationInfo.ActivationType

    constructor(view: ThirdPartyContract.ThirdPartyView) : this(view, ServiceLocator.spanEventMapper(), AppScope.loggerFactory())

    init {
        activationType = activationPageForType(ActivationInfo.Type.ThirdPartyLogin.id)
    }

    override fun showScreen() {
        // toMap keeps the sorted order, so input views are added in the order the comparator
        // gives.
        activationType
            .form
            .toList()
            .sortedWith(FieldComparator<Pair<String, ActivationInfo.Field>>())
            .toMap()
            .forEach { entry ->
                fields[entry.key] = entry.value
                // Select fields become spinners offering the field's values under its label; any
                // other type becomes a text input of the parsed type with a placeholder.
                if (ActivationInfo.Field.FieldType.fromString(entry.value.type) == ActivationInfo.Field.FieldType.Select) {
                    view.addSpinnerInputField(
                        entry.key,
                        entry.value.values,
                        entry.value.label
                    )
                } else {
                    view.addTextInputField(
                        ActivationInfo.Field.FieldType.fromString(
                            entry.value.type
                        ), entry.key, entry.value.placeholder)
                }
            }

        getLegalRequirements()

        // With policies to accept, the button starts disabled and updateButtonState enables it
        // once every requirement is accepted.
        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.hideProgressBar()
        // A null title falls back to a translation key, which is passed through getString like any
        // other value.
        view.displayTitleText(getString(activationType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(getString(activationType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(
            getString(
                activationType.continueLabel ?: "instantiation.continue_button_title"
            )
        )
        activationType.noticesHtml
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                view.showNoticesHtml(
                    getString(it)
                )
            }
    }

    override fun onActivateClicked() {
        var valid = true

        // Only the first missing mandatory field gets an error.
        for (entry in fields) {
            val value = view.getValueFromViewWithTag(entry.key)
            // Optional fields are never flagged, and a value of only spaces counts as missing
            // because isBlank is used.
            if (!entry.value.optional && value.isBlank()) {
                view.showErrorOnTextInputFieldWithTag(
                    entry.key,
                    Localizer.localize("activation.mandatory_field_error")
                )
                valid = false
                break
            }
        }

        if (valid) {
            resetAllAccepted()
            // Every field is sent, optional ones included, even when their value is empty.
            val fieldsWithValues = HashMap<String, String>()

            fields.forEach { entry ->
                fieldsWithValues[entry.key] =
                    view.getValueFromViewWithTag(entry.key)
            }

            // The request is made only for a non-null, non-empty endpoint; otherwise the click
            // clears the acceptances and does nothing else.
            activationType.endpoint?.let { endpoint ->
                if (endpoint.isNotEmpty()) {
                    ActivationModels.createActivationModel()
                        .activateViaThirdPartyLogin(endpoint, getBrandId(), fieldsWithValues)
                        .observe(view.getLifecycleOwner()) { result ->
                            if (result is NetworkResult.Success) {
                                val data = result.data as TplInvitationResponse
                                login(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)
                                view.showButton()
                                view.hideProgressBar()
                                // An empty account name restores the button but stores no account
                                // and opens no event.
                                if (data.accountName.isNotEmpty()) {
                                    AppScope.scope.launch {
                                        // The stored account keeps a new random id, the endpoint
                                        // and the submitted values.
                                        val account = DBAccount(
                                            data.accountName,
                                            DBAccount.Type.ThirdPartyClient,
                                            RandomIds.generator().nextId(),
                                            endpoint,
                                            fieldsWithValues
                                        )
                                        accountMapper.insertAccount(account)
                                        val url = (data as InvitationResponse?)?.url ?: ""
                                        if (url.isNotEmpty()) {
                                            redeemPublicAppCode(url.substringAfter("?"))
                                        }
                                        // Exactly one invitation is installed directly by its
                                        // activation code; a null list, an empty list or several
                                        // invitations open the event list for the account.
                                        if (data.invitations != null && data.invitations.size == 1) {
                                            view.installEvent(data.invitations[0].actcode)
                                        } else {
                                            view.showEventListFragment(data.accountName)
                                        }
                                    }
                                }
                            } else if (result is NetworkResult.Error) {
                                AppLogger.error("thirdParty activation failed with: $result.exception")
                                val httpCode = result.httpCode
                                // An error with an HTTP code also shows the back-end dialog, so a
                                // 500 is logged as 1703 and a 401 as 1704; without a code, the
                                // failure is recorded with no error code and no dialog.
                                if (httpCode != null) {
                                    // Unauthorized responses are tracked with their own error code.
                                    val errorCode = if (httpCode == 401) 1704 else 1703
                                    login(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, errorCode)
                                    view.showBackEndErrorDialog(httpCode, null)
                                } else {
                                    login(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                                }
                                view.showButton()
                                view.hideProgressBar()
                            } else if (result is NetworkResult.Loading) {
                                AppLog.debug("loading thirdParty activation...")
                                view.hideButton()
                                view.showProgressBar()
                            }
                        }
                }
            }
        }
    }

    override fun updateButtonState() {
        if (allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
