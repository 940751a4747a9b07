/*
 * Builds a public-login form from the activation configuration, enables its button only when every
 * non-optional field has text and all requirements are accepted, and submits the values. The
 * fields map is filled in onViewCreated and read by the fill check and by onSubmit, so
 * onViewCreated has to run first; with an empty map the check passes and an empty submission is
 * built. Results reach a shared lazy observer, which logs in with an Ok or Ko state and either
 * redeems a code, shows a confirmation screen or shows an error.
 */
package o

import android.os.Bundle
import androidx.lifecycle.map
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import androidx.lifecycle.Observer

class PublicLoginPresenter private constructor(
    val view: PublicLoginView,
    logger: SdkLogger
) : app.ActivationPagePresenter(view), PublicLoginListener {

    constructor(view: PublicLoginView) : this(view, DefaultSdkLogger())

    companion object {
        // Whitespace-only text counts as unfilled; optional fields are skipped, and an empty map
        // returns true.
        private inline fun isFormFilled(d: PublicLoginPresenter): Boolean {
            for ((key, value) in d.fields) {
                if (!value.optional && d.view.getValueFromViewWithTag(key).isBlank()) return false
            }
            return true
        }
    }

    private val activationType: ActivationInfo.ActivationType = activationPageForType(ActivationInfo.Type.PublicLogin.id)
    /**
     * A HashMap, so the sorted order used to build the views is not kept here.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()

    private inline fun updateButtonState() {
        if (isFormFilled(this) && allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Created once and reused for every submission; each emission pairs the submitted values with
     * the network result.
     */
    private val observer: Lazy<Observer<Pair<Map<String, String>, NetworkResult<*>>>> = lazy {
        Observer<Pair<Map<String, String>, NetworkResult<*>>> { (submittedFields, networkResult) ->
            fun getTextFromKey(title: String): String {
                // Missing translations become empty strings.
                return Localizer.translate(title) ?: ""
            }

            when (networkResult) {
                is NetworkResult.Success<*> -> {
                    val dsPublicLoginExtraResponse = networkResult.data as DsPublicLoginExtraResponse
                    login(
                        ActivationInfo.Type.PublicLogin, LoginProperty.State.Ok, null)

                    // redeem the code from the returned url if one is present
                    var redeemCode = ""
                    if (dsPublicLoginExtraResponse.url.isNotEmpty()) {
                        // Takes text after the last "?", e.g. "a?b?c" gives "c"; a URL with no "?"
                        // is returned whole and becomes the code.
                        redeemCode = dsPublicLoginExtraResponse.url.substringAfterLast("?")
                    }
                    if (redeemCode.isNotEmpty()) {
                        redeemPublicAppCode(redeemCode)
                        // Redeeming ends handling, so no confirmation screen appears.
                        return@Observer
                    }

                    // otherwise show the confirmation screen
                    val email = submittedFields["email"] ?: ""

                    val extras = Bundle().apply {
                        putString("title", getTextFromKey("activation.public_login_screen.confirmation_title"))
                        putString("message", getTextFromKey("activation.public_login_screen.confirmation_text"))
                        putString("user_email", email)
                        putString("button_text", getTextFromKey("activation.public_login_screen.confirmation_open_email_button"))
                        putString("question_text", getTextFromKey("activation.public_login_screen.confirmation_secondary_text"))
                        putString("resend_text", getTextFromKey("activation.public_login_screen.confirmation_secondary_button_title"))
                        putBoolean("is_public_activation", true)
                        // The cast holds because onSubmit builds the values as a HashMap.
                        putSerializable("public_login_params", submittedFields as HashMap<String, String>)
                    }
                    view.showActivationSuccess(extras)
                }

                is NetworkResult.Error -> {
                    AppLogger.error(networkResult.exception)
                    login(
                        ActivationInfo.Type.PublicLogin, LoginProperty.State.Ko, null)

                    view.showActivationError()
                }

                is NetworkResult.Loading -> {
                    // Loading only logs; the button and screens are left unchanged.
                    AppLogger.info("activating via public login...")
                }
            }
        }
    }

    override fun onViewCreated() {
        // toMap keeps the Field-sorted order, so inputs are added in that order.
        for ((fieldKey, field) in activationType.form.toList().sortedWith(FieldComparator<Any>()).toMap()) {
            fields[fieldKey] = field

            // Select fields get a spinner with their values; every other type gets a text input of
            // the parsed type.
            if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(fieldKey, field.values, field.label)
            } else {
                view.addTextInputField(
                        ActivationInfo.Field.FieldType.fromString(field.type),
                        fieldKey,
                        field.label,
                        field.placeholder)
            }
        }

        getLegalRequirements()

        if (legalRequirements.isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements)
        }

        // Starts disabled; only updateButtonState enables it after field or input changes.
        view.disableButton()

        // Fallback keys are used when the configuration has no title or text.
        view.displayTitleText(getString(activationType.title ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(getString(activationType.text ?: "activation.public_login_screen.text"))
        view.displayButtonText(getString("general.continue"))

        activationType.noticesHtml?.let { html ->
            if (html.isEmpty()) return@let
            view.showNoticesHtml(getString(html))
        }
    }

    override fun onSubmit() {
        // Only the fill check is repeated here; acceptance is enforced through the button state.
        if (isFormFilled(this)) {
            app.ActivationPagePresenter.resetAllAccepted()

            val submitted = HashMap<String, String>()
            for ((key, _) in fields.entries) {
                val valueFromView = view.getValueFromViewWithTag(key)
                submitted[key] = valueFromView
            }

            // Without an endpoint nothing is sent.
            activationType.endpoint?.let { endpoint ->
                val token = getBrandId()
                val map = submitted

                // Mapping attaches the submitted values so the observer can read the email and
                // pass them on.
                app.ActivationModels.createActivationModel()
                    .activateViaPublicLogin(endpoint, token, map)
                    .map { result ->
                        Pair<Map<String, String>, NetworkResult<*>>(map, result)
                    }
                    .observe(view.getLifecycleOwner(), observer.value)
            }
        }
    }

    override fun onFieldChanged() {
        updateButtonState()
    }

    override fun onInputChanged() {
        updateButtonState()
    }
}
