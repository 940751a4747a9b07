/*
 * The view shows the policies, the notices HTML, an error dialog and the success page, which it
 * gets with a Bundle. The presenter, which extends the shared activation presenter, hears both
 * kinds of password edit, the confirmation toggle and the sign-up click.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The sign-up page of a new account: a password typed twice, the brand's legal requirements, then the mailed confirmation. */
interface AccountSignUpContract {
    interface AccountSignUpView : app.ActivationPageContract.View, app.ActivationPageContract.PasswordView {
        fun addPrireRoPolicies(legalRequirements: java.util.ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        fun showErrorDialog(title: String, message: String, buttonText: String)
        fun showActivationSuccess(bundle: Bundle)
    }

    interface AccountSignUpActions : app.ActivationPageContract.Presenter {
        fun bind()
        fun onConfirmationChanged()
        fun onSignUpClicked()
        fun onPasswordInput(password: String)
        fun onPasswordChanged(password: String)
    }
}
