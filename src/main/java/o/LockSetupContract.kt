/*
 * A presenter contract: show first, then submit a password with its confirmation.
 */
package o

interface LockSetupContract {
    interface Presenter {
        fun show()
        fun submitPassword(password: String, confirmPassword: String)
    }
}
