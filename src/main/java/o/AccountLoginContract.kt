package o

import android.os.Bundle
import app.ActivationPageContract

/** The account login landing page: a magic link by e-mail, or the manual login. Its presenter is [AccountLoginPresenter]. */
interface AccountLoginContract {
    interface View : ActivationPageContract.View {
        fun displayLoginManuallyText(text: String)
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
    }

    interface Presenter {
        fun setUpView()
        fun openEmailActivation()
        fun openAccountLogin()
    }
}
