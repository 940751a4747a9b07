/*
 * A two-method contract; checking the codes and saving them are left to implementations.
 */
package o

/** Changing the app lock's passcode: the form is shown, then the old, new and confirmed codes are submitted. */
interface LockEditPresenter {
    fun show()

    fun onSubmit(oldPassword: String, newPassword: String, confirmPassword: String)
}
