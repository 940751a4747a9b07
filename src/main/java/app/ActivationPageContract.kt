/*
 * Ties the activation pages' view types to CameraSession's login and password views, and lists
 * what their presenter must do.
 */
package app

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/** The activation pages: their view is the login view, their presenter's base is [ActivationPagePresenter]. */
interface ActivationPageContract {
    interface View : CameraSession.LoginContract.LoginView

    interface PasswordView : CameraSession.LoginContract.PasswordView

    interface Presenter {
        fun start()
        fun login(type: ActivationInfo.Type, result: LoginProperty.State, errorCode: Int?)
        fun trackPinActivation(type: ActivationInfo.Type, result: LoginProperty.State, errorCode: Int?)
        fun submitPublicAppCode(code: String)
        fun clearPasswordScores()
        fun applyButtonTheme()
        /**
         * Empty by default, like detach, so a presenter overrides it only when it reacts to policy
         * acceptance or to teardown.
         */
        fun onEventPolicyAccepted(activationCode: String) {}
        fun detach() {}
    }
}
