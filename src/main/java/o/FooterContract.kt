/*
 * Defines the contract between a footer presenter and the view it drives. The presenter side takes
 * incoming events and read and write calls. The view side exposes label setters, show and hide
 * toggles, and launchers for intents and dialogs that take footer data.
 */
package o

import android.media.MediaFormat

import com.prirero.android.models.ActivationInfo

interface FooterContract {

    /**
     * Method that returns the media format
     */
    fun getMediaFormat(): MediaFormat?

    interface Actions: BaseContract.Presenter {
        fun onCustomActionReceived()
        fun onItemReceived()
        fun onRemoteAction()

        fun onRead()
        fun onWrite()
    }

    interface FooterView: BaseContract.View {
        /**
         * Both intent builders take the footer model from ActivationInfo, not a prepared string.
         */
        fun createCustomTabsIntent(footer: ActivationInfo.Footer)
        fun createMailIntent(footer: ActivationInfo.Footer)

        /**
         * Hide calls pair with show calls below for the same three elements, so a presenter can
         * toggle each one.
         */
        fun hideFossLibraryLabel()
        fun hideScanIcon()
        fun hideUniversalAppLabel()

        fun setCenterFooterLabel(centerFooterLabel: String)
        fun setLeftFooterLabel(leftFooterLabel: String)
        fun setRightFooterLabel(rightFooterLabel: String)
        fun setUniversalAppLabel(universalAppLabelText: String)

        fun showDefaultAppImage()
        fun showFossLibraryLabel()
        fun showOpenSourceDialog()
        fun showScanIcon()
        fun showUniversalAppImage()
        fun showUniversalAppLabel()
        fun themeUniversalAppImageBackgroundColor()
    }
}
