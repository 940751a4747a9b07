/*
 * The presenter builds the form by adding text or spinner fields to the view, each under an id,
 * and getValueFromViewWithTag takes such an id. Field changes and submission go back to the
 * presenter, and success hands a Bundle to showActivationSuccess.
 */
package o

import android.os.Bundle
import app.ActivationPageContract
import com.prirero.android.models.ActivationInfo

/** The e-mail activation's form page: its view is [com.prirero.android.activation.emaillogin.form.ActivationEmailFormFragment], its presenter [EmailActivationPresenter]. */
interface ActivationEmailFormContract {
    interface View : ActivationPageContract.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun populateForm()
        fun onFieldChanged()
        fun submitForm()
    }
}
