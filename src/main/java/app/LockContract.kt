/*
 * Declares the contracts between a scrollable lock screen, its view and its presenter. The view
 * shows a keyboard for a lock type, per-field errors, title and subtitle texts, hints and toasts,
 * and can be dismissed. The presenter receives the two entered fields or a cancel.
 */
package app

import androidx.compose.foundation.MutatePriority
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract {
    fun onScrollChanged(scrollFraction: Float)
    suspend fun scroll(
        priority: MutatePriority,
        block: suspend androidx.compose.foundation.gestures.ScrollScope.() -> Unit
    ): Unit

    interface LockView {
        fun showKeyboard(type: LockType)
        fun showError(field: LockFieldType, error: String)
        fun clearErrors()
        fun showTitleText(text: String)
        fun showSubtitleText(text: String)
        fun showPasswordHint(text: String)
        fun showPasswordConfirmHint(text: String)
        fun showToastMessage(message: String)
        /**
         * The listener is nullable, so callers may dismiss without asking to be told when
         * dismissal finishes.
         */
        fun dismiss(callback: DismissListener?)

        interface ActionListener {
            fun onAction()
        }

        interface DismissListener {
            fun onDismissed()
        }
    }

    interface Presenter {
        fun submit(primaryField: String, secondaryField: String)
        fun cancel()
    }
}
