/*
 * Drives the rebranding screen. showHeader fills the title and subtitle from localized strings.
 * submit locks the view (input hidden, progress shown, buttons disabled) while the repository
 * validates the token. On success the token is saved and the view closed; on failure the view is
 * unlocked and an error toast is shown.
 */
package o

import android.os.Bundle
import androidx.navigation.NavOptionsBuilder

class BrandingPresenter private constructor(private val view: BrandingContract.View, private val logger: BrandingRepository): BrandingContract.Presenter {
    private val strings = Localizer

    /**
     * Public entry point, which always uses the BrandingRepository object as the repository.
     */
    constructor(view: BrandingContract.View) : this(view, BrandingRepository)

    class PresenterState(@JvmField var destinationId: Int, @JvmField var navOptions: NavOptionsBuilder?, @JvmField var bundle: Bundle?) {
        private constructor() : this(0, null, null)

        constructor(destinationId: Int) : this(destinationId, null, null)
    }

    override fun showHeader() {
       view.setTitle(strings.getString("rebranding.rebranding_labels.rebrand_title"))
       view.setSubtitle(strings.getString("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    override fun submit(token: String, callback: BrandingContract.View.Callback) {

        view.hideInputText()
        view.showProgressBar()
        view.disableButtons()

        logger.validate(token, object : BrandingRepository.Callback {
            override fun onSuccess() {
                logger.save(token)
                view.closeView()
            }

            // Undoes each of the three locking steps at the top of submit, so the user can try
            // again.
            override fun onFailure() {
                view.hideProgressBar()
                view.showInputText()
                view.enableButtons()
                view.showToastMessage(strings.getString("rebranding.brand_error_text"))
            }
        })
    }

    override fun cancel() {
        view.closeView()
    }
}
