/*
 * The view builds the form one field at a time, text or spinner, and gives each field an id. The
 * same id later reads that field's value or shows its error. The view also shows the notices and
 * policies and installs the event from an activation code, and the presenter acts when the screen
 * is shown, on button updates and on activation.
 */
package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/** The third-party login page: the form the event defines for its sign-in service, and the event it installs. */
interface ThirdPartyContract {
    interface ThirdPartyView : ActivationPageContract.View {
        /**
         * The id given here is the tag that getValueFromViewWithTag and
         * showErrorOnTextInputFieldWithTag look fields up by.
         */
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun installEvent(activationCode: String)
    }

    interface ThirdPartyPresenter {
        fun showScreen()
        fun onActivateClicked()
        fun updateButtonState()
    }
}
