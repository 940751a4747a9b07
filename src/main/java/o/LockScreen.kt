/*
 * Declares the contracts for a lock screen: a controller that reports remaining time and is reset,
 * animated and finished, a LockView that shows titles, hints, per-field errors and a keyboard for
 * a LockType, and a Prompt shown with title, message and hint.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockScreen {
    fun remainingTime(): Long

    fun reset()

    fun animate(timeLeft: Long, totalTime: Long, progress: Float)

    fun finish()

    interface LockView {
        fun showTitle(lockTitle: String)

        fun clearErrors()

        // Each error is tied to one LockFieldType, so a message lands beside the field it
        // concerns.
        fun showError(type: LockFieldType, errorMsg: String)

        fun hide()

        fun showSubtitle(subtitle: String)

        fun showOldPasswordHint(hint: String)

        fun showNewPasswordHint(hint: String)

        fun showConfirmNewPasswordHint(hint: String)

        fun showToastMessage(message: String)

        fun showKeyboard(type: LockType)
    }

    interface Prompt {
        fun show(title: String, message: String, hint: String)

        fun dismiss()
    }
}
