/*
 * Drives a page where the user types a brand name before activation goes on. showPage fills the
 * texts and starts with the button disabled, input changes toggle it, and continue sends the typed
 * value to brand settings for validation with a BrandingCallback. A successful validation stores
 * the brand and reloads activation. The onBranding callbacks then reset the button and progress
 * bar, and several move on through showNextPage, which picks between the activation list and a
 * single activation page.
 */
package o

import com.prirero.android.models.ActivationInfo

class RebrandingPagePresenter private constructor(
    internal val view: RebrandingContract.View,
    internal val brandingManager: app.BrandSettings
) :
    app.ActivationPagePresenter(view, brandingManager), RebrandingContract.Presenter {

    /**
     * The SSO page config is read once at construction; only its continueLabel is used here.
     */
    private val ssoType = activationPageForType(ActivationInfo.Type.Sso.id)

    /**
     * The public constructor takes the brand settings from ServiceLocator.
     */
    constructor(view: RebrandingContract.View) : this(view, ServiceLocator.brandSettings())

    override fun showPage() {
        brandingManager.setBrand("")
        view.displayImage()
        view.displayBrandingInputHint(getString("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(getString("rebranding.rebranding_labels.rebrand_subtitle"))

        view.displayButtonText(getString(ssoType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        // The button stays disabled until onBrandingInputChanged sees non-blank text; e.g. "  "
        // keeps it disabled.
        view.disableButton()
    }

    override fun onBrandingInputChanged(brandingInputValue: String) {
        if (brandingInputValue.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinueClicked() {

        // Hiding the button while validation runs leaves nothing to press a second time.
        view.hideButton()
        view.showProgressBar()

        val brandingInputValue = view.getBrandingInputValue()
        // The callback keeps the value read now, so onSuccess stores exactly the text that was
        // validated.
        brandingManager.validateBrand(brandingInputValue, BrandingCallback(this, brandingInputValue))
    }

    override fun onBrandingSaved() {
        // A public app login leads to public app activation instead of the next page.
        if (isLoggedInViaPublicApp()) {
            view.hideButton()
            view.showProgressBar()
            startPublicAppActivation()
        } else {
            showNextPage()
        }
    }

    override fun onBrandingReset() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onBrandingError() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        // An error still moves on to the next page, just as onBrandingDone does.
        showNextPage()
    }

    override fun onBrandingMessage(errorMessage: String?) {
        errorMessage?.let {
            view.showToastMessage(it)
        }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onBrandingDone() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        showNextPage()
    }

    private fun showNextPage() {
        // More than one page opens the list; otherwise pages[0] is opened directly, which throws
        // if pages is empty.
        if (activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            showActivationForType(activationInfo.pages[0].type, 0)
        }
    }

    class BrandingCallback internal constructor(private val presenter: RebrandingPagePresenter,
                                                private val brandingInputValue: String) : BrandingRepository.Callback {
        override fun onSuccess() {
            // The brand is stored only after validation succeeds, and activation is then reloaded
            // with it.
            presenter.brandingManager.setBrand(brandingInputValue)
            presenter.loadActivation()
        }

        override fun onFailure() {
            // On failure the button comes back with its enabled state unchanged, and the error
            // text is shown as a toast.
            presenter.view.hideProgressBar()
            presenter.view.showButton()
            presenter.view.showToastMessage(presenter
                .getString("rebranding.brand_error_text"))
        }
    }
}
