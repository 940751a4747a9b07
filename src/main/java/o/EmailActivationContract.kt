/*
 * Splits the e-mail activation page into a passive view and a presenter. The presenter reacts to
 * showPage, text changes and continue clicks, and it drives the view through display, error,
 * notice and navigation methods. The view reports back only the current input text and also
 * carries the base page contract's methods.
 */
package o

import android.os.Bundle
import app.ActivationPageContract
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The e-mail activation page: its view is [com.prirero.android.activation.emaillogin.main.ActivationEmailFragment], its presenter [EmailActivationPagePresenter]. */
interface EmailActivationContract {
    interface ActivationView : ActivationPageContract.View {
        fun getEmailInputValue(): String
        fun displayEmailInputHint(hint: String?)
        fun displayEmailInputDescription(description: String?)
        fun showErrorOnTextInputField(message: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationSuccess(bundle: Bundle)
        fun showActivationForm(bundle: Bundle)
    }

    interface Presenter {
        fun showPage()
        fun onContinueClickedInit()
        fun onContinueClicked()
        fun onTextChanged(value: String)
    }
}
