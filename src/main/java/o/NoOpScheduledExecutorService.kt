/*
 * Declares contracts only: a HoverAware interface with a hover callback and two nested view
 * contracts, one for the activation form and one for an error view.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface NoOpScheduledExecutorService : HoverAware {

    fun onHover(event: HoverEvent?): Boolean

    interface ActivationFormView: BaseView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationForm(bundle: Bundle)
        fun showNoticesHtml(html: String)
        fun displayEmailInputDescription(emailInputDescription: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun showActivationSuccess(bundle: Bundle)
        fun showErrorOnTextInputField(errorMessage: String)
        /**
         * The result is nullable, so callers must handle the case where there is no email value.
         */
        fun getEmailInputValue(): String?
    }

    interface ErrorView: BaseErrorView {
        fun showError(errorText: String)
        fun hide()
    }
}
