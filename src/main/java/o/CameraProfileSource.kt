/*
 * Declares a lookup for CamcorderProfile by camera id and quality, plus two nested contracts.
 * Dismissible is a presenter with a dismiss hook. ActivationRoutes is a view that routes
 * activation to the email or account-login screens.
 */
package o

import android.media.CamcorderProfile
import android.os.Bundle

interface CameraProfileSource {

    fun hasProfile(cameraId: Int, quality: Int): Boolean

    /**
     * Nullable result, so callers can check hasProfile first or handle null here.
     */
    fun getProfile(cameraId: Int, quality: Int): CamcorderProfile?

    interface Dismissible : MvpContract.Presenter {
        fun onDismiss()
    }

    interface ActivationRoutes : MvpContract.View {
        fun showActivationEmailFragment(bundle: Bundle?)
        fun showActivationAccountLoginFragment()
        fun displayLoginManuallyText(text: String?)
    }

}
