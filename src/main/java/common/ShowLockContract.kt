/*
 * Declares the two sides of the lock screen. The presenter drives LockView with texts, errors,
 * fingerprint and recovery switches, and dismissal. The view calls Presenter when it needs fresh
 * texts or state, when a code is typed, when a reset e-mail is requested, and when the edit dialog
 * closes.
 */
package common

import android.app.Activity

/** The app lock's unlock screen: the passcode form, its texts, errors and recovery, and its presenter. */
interface ShowLockContract {
    interface LockView {
        fun showError(errorMessage: String)
        fun clearError()
        fun showFingerprintDialogOnResume(showDialogOnResume: Boolean)
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun showToastMessage(message: String)
        fun showAlertText(text: String)
        fun showForgotPasswordText(text: String)
        fun showFingerprintText(text: String)
        fun showPasswordHint(text: String)
        fun showEditCodeText(text: String)
        fun hidePasswordField()
        fun disableTouchListener()
        fun setToolbarMenuResetMode()
        fun dismiss(ShowLockFragmentDestroyedListener: DestroyedListener)

        /**
         * A fun interface, so dismiss can take a lambda that receives the Activity.
         */
        fun interface DestroyedListener {
            fun onDestroyed(activity: Activity)
        }

        interface AnimationCallback {
            fun onFinished()
        }
    }

    interface Presenter {
        fun updateTexts()
        fun updateFingerprintState()
        fun updateLockState()
        fun onCodeEntered(code: String)
        fun onSendResetEmail(allowForwarding: Boolean)
        fun onEditDialogDismissed()
    }
}
