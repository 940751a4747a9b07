/*
 * Declares the contract for a camera capture session, together with nested view and callback
 * contracts used by login and activation screens. A session holds a SessionConfig and a list of
 * capture configs that callers read through properties and replace through the matching setters.
 * Opening the camera and switching the torch report completion through Guava ListenableFutures.
 * The nested interfaces only declare methods, so the order of calls is left to implementations.
 * CameraCallback and EmailLoginView extend the activation and login views, so an implementer of
 * either must also supply every inherited method.
 */
package app

import android.hardware.camera2.CameraDevice
import android.os.Bundle
import androidx.camera.camera2.internal.SynchronizedCaptureSession.Opener as SessionOpener
import androidx.camera.core.impl.CaptureConfig as SessionRequest
import androidx.camera.core.impl.SessionConfig
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.google.common.util.concurrent.ListenableFuture as AsyncResult
import java.util.ArrayList

interface CameraSession {
    /**
     * Read side of the config that setSessionConfig replaces.
     */
    val sessionConfig: SessionConfig
    /**
     * Exposed as a read-only List while setImeOptions takes a MutableList.
     */
    val imeOptions: List<SessionRequest>

    /**
     * Takes the config to apply, an opened CameraDevice and an opener callback; the future carries
     * no value, so callers learn only success or failure from it.
     */
    fun openCamera(sessionConfig: SessionConfig, cameraDevice: CameraDevice, cameraCallback: SessionOpener): AsyncResult<Void>
    /**
     * The result is again a value-less future that callers can wait on or attach listeners to.
     */
    fun setTorch(torch: Boolean): AsyncResult<Void>
    fun close()
    fun reset()
    fun setSessionConfig(sessionConfig: SessionConfig)
    fun setImeOptions(imeOptions: MutableList<SessionRequest>)

    interface LoginContract {
        interface LoginView {
            fun displayTitleText(title: String)
            fun displayDescriptionText(description: String)
            fun setButtonFontColor(buttonFontColor: Int)
            fun displayButtonText(text: String)
            /**
             * bundle may be null; the two flags choose whether the shown fragment joins the back
             * stack and whether the stack is cleared.
             */
            fun showFragment(id: Int, bundle: Bundle?,
                             addToBackStack: Boolean, clearBackStack: Boolean)

            fun showEventListFragment(email: String)
            fun setButtonColor(buttonColor: Int)
            fun showProgressBar()
            fun hideProgressBar()
            fun showButton()
            fun hideButton()
            fun disableButton()
            fun enableButton()
            /**
             * additionalArg is untyped and nullable, so implementations must check its type before
             * using it.
             */
            fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, additionalArg: Any?)
            fun showActivationAccountLoginLandingFragment()
            fun showToastMessage(message: String)
            fun showActivationWithScanFragment()
            fun showActivationListPageFragment()
            fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)
            fun showActivationPublicLoginFragment()
            fun showActivationEventLoginFragment()
            fun showActivationEmailLoginFragment()
            fun showActivationThirdPartyLoginFragment()
            /**
             * errorCode is required while i18nKey may be null.
             */
            fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
            fun showActivationSsoFragment()
            fun showActivationUniversalLoginFragment()
            fun showNoInternetDialog()
            fun getLifecycleOwner(): LifecycleOwner
        }

        interface ActivationView {
            fun onSuccess()
            fun onFailure(message: String)
            fun onRetry()
            fun onCancel()
            /**
             * onTrack and onStatus take identical arguments; code is nullable and may be omitted
             * by callers.
             */
            fun onTrack(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?)
            fun onStatus(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?)
        }
        interface PasswordView {
            fun displayPasswordDescription(description: String, colorCode: Int)
            fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
            fun displayPasswordInputHint(passwordInputHint: String)
            fun getPasswordConfirmationInputValue(): String
            fun getPasswordInputValue(): String
            fun displayPasswordConfirmNotMatch(message: String)
            fun displayPasswordConfirmMatch(message: String)
        }
        // Status lookup is asynchronous and yields a StatusResponse through the returned future.
        fun fetchStatus(status: Int): AsyncResult<StatusResponse>
        fun getIds(): List<Int>
    }

    /**
     * A camera callback must also implement every ActivationView method.
     */
    interface CameraCallback : LoginContract.ActivationView {
        fun onOpened()
        fun onClosed()
        fun onError(message: String)
    }

    interface EmailLoginView : LoginContract.LoginView {
        fun getEmailInputValue(): String
        fun showErrorOnEmailInputField(errorMessage: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun showNoticesHtml(html: String)
        /**
         * Takes a java.util.ArrayList rather than a List, the same type showEventPolicyDialog
         * receives.
         */
        fun addPrireRoPolicies(legalRequirements: java.util.ArrayList<LegalRequirement>)
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)
    }
}
