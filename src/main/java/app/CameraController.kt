/*
 * Declares a camera contract (configure with an optional Size and SessionConfig.Builder, a Boolean
 * check on a CameraConfig, a nullable current config and an enabled switch), plus nested contracts
 * for a login view and its navigation, both built on BaseContract types.
 */
package app

import android.util.Size
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.SessionConfig

interface CameraController
{
    fun configure(resolutionSelector: Size?, sessionConfigBuilder: SessionConfig.Builder?)

    fun accept(config: CameraConfig?): Boolean

    fun current(): CameraConfig?

    fun setEnabled(enabled: Boolean)

    interface LoginView : BaseContract.BaseView {
        fun showForgotPasswordText()

        fun hideForgotPasswordText()

        fun showErrorOnPasswordInputField(errorMessage: String?)

        fun displayPasswordInputHint(passwordInputHint: String?)

        fun getPasswordInputValue(): String

        fun showRecoverPasswordFragment(email: String)

        fun displayForgotPasswordText(forgotPasswordText: String)
    }

    interface Navigation : BaseContract.BaseNavigation {
        fun onBack()

        fun onDone()
    }
}
