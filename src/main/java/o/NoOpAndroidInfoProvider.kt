/*
 * Presents the activation list screen. populate() adds one button per entry in the inherited
 * activationInfo.pages and then sets the title and description from the first page. display()
 * passes a selection to showActivationForType.
 */
package o

import com.prirero.android.models.ActivationInfo

class NoOpAndroidInfoProvider(
    private val activationScreen: ActivationListPageContract.View
) :
    app.ActivationPagePresenter(activationScreen), ActivationListPageContract.Presenter {

    override fun populate() {
        activationInfo.pages.forEachIndexed { i, p ->
            val buttonFeatureName = if (!p.activationButtonTitle.isNullOrBlank()) {
                getString(p.activationButtonTitle)
            } else {
                // With no page title, each known type id maps to a fixed translation key. Unknown
                // ids get a literal placeholder label.
                when (p.type) {
                    ActivationInfo.Type.AccountLogin.id -> Localizer.translate("activation.account_login_screen.activation_button_title")
                    ActivationInfo.Type.PublicLogin.id -> Localizer.translate("activation.public_login_screen.activation_button_title")
                    ActivationInfo.Type.Standard.id -> Localizer.translate("activation.email_login_screen.activation_button_title")
                    ActivationInfo.Type.ThirdPartyLogin.id -> Localizer.translate("activation.tpl_login_screen.activation_button_title")
                    ActivationInfo.Type.Sso.id -> Localizer.translate("activation.sso_login_screen.activation_button_title")
                    ActivationInfo.Type.StandardPlus.id -> Localizer.translate("activation.event_login_screen.activation_button_title")
                    else -> "NO SUCH ACTIVATION LABEL"
                }
            }
            // Each button carries its page type and its position in pages, so the first page is
            // sent with index 0.
            activationScreen.addButton(buttonFeatureName, p.type, i)
        }
        // The title and description come only from pages[0], so pages must not be empty. A null
        // list title falls back to the default key.
        activationScreen.displayTitleText(getString(activationInfo.pages[0].activationListTitle ?: "activation.activation_list_screen.activation_list_title"))
        activationScreen.displayDescriptionText(getString(activationInfo.pages[0].text))
    }

    override fun display(text: String, index: Int) {
        showActivationForType(text, index)
    }
}
