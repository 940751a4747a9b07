/*
 * Two halves: LockView and Validator set a code from an entry and its confirmation, while View and
 * Presenter unlock with a password or a fingerprint and load how many attempts remain.
 */
package app

import com.prirero.android.lock.data.LockFieldType
import o.LongTaskEventMapper

/** The event lock: the form that sets the event's code, and the screen that unlocks the event with it. */
interface EventLockContract {
    interface LockView {
        fun clearErrors()
        fun showError(fieldType: LockFieldType, errorMessage: String)
        fun showToastMessage(message: String)
        fun hideView()
    }

    interface Validator {
        fun validate(password: String, confirmation: String)
    }

    /** The unlock screen: the shape that [LongTaskEventMapper.FingerprintView] holds. */
    interface View : LongTaskEventMapper.FingerprintView

    interface Presenter {
        fun setupFingerprint()
        fun onPasswordEntered(password: String)
        fun loadAttemptsLeft()
    }
}
