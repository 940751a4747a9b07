package o

import android.os.Bundle
import app.ActivationPageContract
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/** The public login page: the form the event defines, drawn field by field, and the result of sending it. */
interface PublicLoginView : ActivationPageContract.View {
    fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String)
    fun addSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String)
    fun getValueFromViewWithTag(tag: String): String
    fun showNoticesHtml(html: String)
    fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    fun showActivationSuccess(extras: Bundle)
    fun showActivationError()
}
