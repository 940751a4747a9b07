/*
 * Supplies the text and navigation for an account-login activation screen. Each string comes from
 * the activation type looked up for the AccountLogin id, falls back to a fixed key when that field
 * is null, and is resolved through getString before it reaches the view. The navigation calls only
 * forward to the view, and the email path also passes a bundle.
 */
package o

import android.os.Bundle

import com.prirero.android.models.ActivationInfo

class AccountLoginPresenter private constructor(private val view: AccountLoginContract.View, logger: AppLogger) : app.ActivationPagePresenter(view), AccountLoginContract.Presenter {
   private val activationType: ActivationInfo.ActivationType = activationPageForType(ActivationInfo.Type.AccountLogin.id)

   constructor(view: AccountLoginContract.View) : this(view, AppLogger)

   override fun setUpView() {
      view.displayTitleText(getString(activationType.title ?: "activation.account_login_screen.title"))
      view.displayDescriptionText(getString(activationType.emailDescription ?: "activation.account_login_screen.email_description"))
      view.displayButtonText(getString(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
      view.displayLoginManuallyText(getString(activationType.manualLogin ?: "activation.account_login_screen.manual_login"))
      view.enableButton()
   }

   override fun openEmailActivation() {
      val bundle = Bundle()
      bundle.putBoolean("is_account_activation", true)
      bundle.putString("email_hint", getString(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
      // Reuses emailDescription, but when it is null this falls back to the magic-link hint key,
      // not the email-description key that setUpView uses.
      bundle.putString("email_description", getString(activationType.emailDescription ?: "activation.account_login_screen.magic_link_hint"))
      view.showActivationEmailFragment(bundle)
   }

   override fun openAccountLogin() {
      view.showActivationAccountLoginFragment()
   }
}
