/*
 * Builds an activation form from the email activation response in the arguments, keeps the
 * continue button enabled only while every required field has a non-blank value, and on submit
 * packs the entered values, the token and the confirmation texts into a Bundle for the success
 * screen. populateForm has to run first, because it fills fieldMap, token and userEmail; before
 * that, isFormValid loops over an empty map and returns true.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo

internal class EmailActivationPresenter(
  private val arguments: Bundle?,
  private val view: ActivationEmailFormContract.View
) : app.ActivationPagePresenter(view),
    ActivationEmailFormContract.Presenter {

  private val activationInfo = activationPageForType(ActivationInfo.Type.Standard.id)
  private val fieldMap = HashMap<String, ActivationInfo.Field>()
  private var token: String = ""
  private var userEmail = ""

  override fun populateForm() {
    // If the arguments are null or hold no response under this key, nothing happens: no fields are
    // added, the button state is left alone and no title is set.
    arguments?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")?.let {
      token = it.token
      // The !! cannot fail here, since this block is only reached when arguments is non-null.
      userEmail = arguments!!.getString("email_user_arg", "")
      it.form
          .toList()
          .sortedWith(FieldComparator<Pair<String, ActivationInfo.Field>>())
          .toMap()
          .forEach { entry ->
            fieldMap[entry.key] = entry.value
            // Select fields become spinners offering the field's values; every other type becomes
            // a text input built with the parsed type.
            if (ActivationInfo.Field.FieldType.fromString(entry.value.type) == ActivationInfo.Field.FieldType.Select) {
              view.addSpinnerInputField(entry.key, entry.value.values, entry.value.label)
            } else {
              view.addTextInputField(
                  ActivationInfo.Field.FieldType.fromString(entry.value.type),
                  entry.key,
                  entry.value.label,
                  entry.value.placeholder
              )
            }
          }

      // The button starts disabled; onFieldChanged enables it once the form is valid.
      view.disableButton()
      if (it.createAccount) {
        // createAccount picks the create title over the update title, and each falls back to a
        // default key when the page leaves its own key null.
        view.displayTitleText(getString(activationInfo.emailFormCreateTitle
            ?: "activation.email_login_screen.email_form_create"))
      } else {
        view.displayTitleText(getString(activationInfo.emailFormUpdateTitle
            ?: "activation.email_login_screen.email_form_update"))
      }
      view.displayButtonText(getString("general.continue"))
    }
  }

  override fun onFieldChanged() {
    if (isFormValid()) {
      view.enableButton()
    } else {
      view.disableButton()
    }
  }

  override fun submitForm() {
    if (isFormValid()) {

      // The field keys also serve as view tags, so each key maps to whatever its view currently
      // holds.
      val formValues = fieldMap.entries.associateTo(HashMap<String, String>()) {
        it.key to view.getValueFromViewWithTag(it.key)
      }

      val bundle = Bundle().apply {
        putString("title",
                  this@EmailActivationPresenter.getString(activationInfo.confirmationTitle
                      ?: "activation.email_login_screen.confirmation_title"))
        putString("message",
                  this@EmailActivationPresenter.getString(activationInfo.confirmationText
                      ?: "activation.email_login_screen.confirmation_text"))
        putString("user_email", userEmail)
        putString("button_text",
                  this@EmailActivationPresenter.getString(activationInfo.confirmationOpenEmailButton
                      ?: "activation.email_login_screen.confirmation_open_email_button"))
        putString("question_text",
                  this@EmailActivationPresenter.getString(activationInfo.confirmationSecondaryText
                      ?: "activation.email_login_screen.confirmation_secondary_text"))
        putString("resend_text",
                  this@EmailActivationPresenter.getString(activationInfo.confirmationSecondaryButtonTitle
                      ?: "activation.email_login_screen.confirmation_secondary_button_title"))
        // Marks the flow as email activation rather than account activation for the screen that
        // receives the bundle.
        putBoolean("is_account_activation", false)
        putString("temporary_pin_token", token)
        putSerializable("form_values_arg", formValues)
      }
      view.showButton()
      view.showActivationSuccess(bundle)
    }
  }

  /**
   * Only non-optional fields are checked, and blank includes whitespace, so a required field
   * holding "   " makes the form invalid.
   */
  private fun isFormValid(): Boolean {
    for (field in fieldMap) {
      val key = field.key
      val fieldInfo = field.value
      val value = view.getValueFromViewWithTag(key)
      if (!fieldInfo.optional && value.isBlank()) return false
    }

    return true
  }
}
