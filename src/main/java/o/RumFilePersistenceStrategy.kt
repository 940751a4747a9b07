/*
 * Declares contracts only, with no behavior: a Listener for lifecycle, message and retry events, a
 * suspending setOffset that takes a scroll scope (aliased SlideOffsetState) and a scale and
 * returns a Float, and a FingerprintView that shows texts, hints and errors, turns off inputs and
 * dismisses.
 */
package o

import androidx.compose.foundation.gestures.ScrollScope as SlideOffsetState
import com.prirero.android.PrireRoActivity

interface RumFilePersistenceStrategy {
  interface Listener {
    fun onEnabled(disabled: Boolean?)

    fun onStart()

    fun onStop()

    fun onResume()

    fun onMessage(message: String)

    fun onRetry()
  }

  suspend fun setOffset(
    identifyOrder: SlideOffsetState,
    scale: Float,
  ): Float

  interface FingerprintView {
    fun showError(cancelCallback: String)

    fun showAlertText(alertText: String)

    fun dismiss(dismissListener: DismissListener)

    fun disableFingerprintAuth()

    fun showToastMessage(message: String)

    fun disableTouchListener()

    fun showFingerprintDialogOnResume(resumed: Boolean)

    fun hidePasswordField()

    fun showForgotPasswordText(forgotText: String)

    fun disableRecoverPassword()

    fun setToolbarMenuResetMode()

    fun showFingerprintText(forgotText: String)

    fun showEditCodeText(editCode: String)

    fun showPasswordHint(hint: String)

    fun clearError()

    /**
     * These are fun interfaces, so a lambda can be passed; dismiss takes a DismissListener whose
     * onDismiss receives a PrireRoActivity.
     */
    fun interface DismissListener {
      fun onDismiss(activity: PrireRoActivity)
    }

    fun interface CancelCallback {
      fun onCancel()
    }
  }
}
