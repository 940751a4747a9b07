/*
 * Pairs a page view that composes branding and acts as an activation page with a presenter that
 * listens to branding and receives the continue click and each branding outcome.
 */
package o

/** The rebranding page: a brand typed in and checked with the backend; the activation then goes on with that brand. */
interface RebrandingContract {
    interface View : BrandingContract.Composer, app.ActivationPageContract.View

    interface Presenter : BrandingContract.Listener, app.ActivationPageContract.Presenter {
        fun showPage()
        fun onContinueClicked()
        fun onBrandingSaved()
        fun onBrandingReset()
        fun onBrandingError()
        fun onBrandingMessage(errorMessage: String?)
        fun onBrandingDone()
    }
}
