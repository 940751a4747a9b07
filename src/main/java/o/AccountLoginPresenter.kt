package o

import android.os.Bundle

import com.prirero.android.models.ActivationInfo

/**
 * The view must also implement ActivationContract.View, or the cast throws at construction.
 */
class AccountLoginPresenter private constructor(private val view: AccountLoginContract.View, logger: AppLogger) : BaseActivationPresenter(view as ActivationContract.View, logger), AccountLoginContract.Presenter {
   /**
    * Resolved once at construction; later changes to activation info are not seen.
    */
   private val activationType: ActivationInfo.ActivationType = getActivationType(ActivationInfo.Type.AccountLogin.id)

   /**
    * Uses the shared logger from LoggerProvider.
    */
   constructor(view: AccountLoginContract.View) : this(view, LoggerProvider.getLogger())

   /**
    * Each text falls back to a default key when the activation type leaves it null; the button is
    * enabled only after all texts are set.
    */
   override fun setUpView() {
      view.displayTitleText(resolveText(activationType.title ?: "activation.account_login_screen.title"))
      view.displayDescriptionText(resolveText(activationType.emailDescription ?: "activation.account_login_screen.email_description"))
      view.displayButtonText(resolveText(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
      view.displayLoginManuallyText(resolveText(activationType.manualLogin ?: "activation.account_login_screen.manual_login"))
      view.enableButton()
   }

   override fun openEmailActivation() {
      val bundle = Bundle()
      // Marks the email screen as an account activation.
      bundle.putBoolean("is_account_activation", true)
      bundle.putString("email_hint", resolveText(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
      bundle.putString("email_description", resolveText(activationType.emailPlaceholder ?: "activation.account_login_screen.magic_link_hint"))
      view.showActivationEmailFragment(bundle)
   }

   override fun openAccountLogin() {
      view.showActivationAccountLoginFragment()
   }
}
