/*
 * The presenter gets the three raw entries; the view reports errors per LockFieldType, general
 * messages, and success through onCodeSaved.
 */
package app

import com.prirero.android.lock.data.LockFieldType

/** Changing the event lock's code: the old code, the new one twice. */
interface ChangeLockCodeContract {
    interface View {
        fun enableFeature()
        fun usePinInput()
        fun clearErrors()
        fun showError(fieldType: LockFieldType, errorMessage: String)
        fun onCodeSaved()
        fun showMessage(message: String)
    }

    interface Presenter {
        fun changePassword(passwordOld: String, password: String, passwordConfirm: String)
    }
}
