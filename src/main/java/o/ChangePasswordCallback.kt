/*
 * Drives the change-password screen. show loads the lock properties, picks the keyboard from the
 * lock type and sets the labels. onSubmit checks the old and new passwords, counts wrong
 * old-password tries in AppLockStore, and saves the new secret through LockRepository when every
 * check passes. onSubmit needs the properties that show's callback stores.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import o.LockScreen.LockView

class ChangePasswordCallback constructor(
    private val lockManager: LockRepository,
    private val lockView: LockView
) : LockEditPresenter {

    private var lockProperties: LockProperties? = null
    private val strings: Localizer = ServiceLocator.localizer()
    private var remainingAttempts = 0

    init {
        AppLockStore.getInstance()
    }

    override fun show() {
        // The properties are kept in the callback, and onSubmit reads them with !!, so submitting
        // before this callback has run throws.
        lockManager.loadProperties(object : LockRepository.PropertiesCallback {
            override fun onPropertiesLoaded(properties: LockProperties) {
                lockProperties = properties
                lockProperties?.let {
                    lockView.showKeyboard(LockType.fromValue(it.lockType))
                } ?: run {
                    throw RuntimeException("AppLockProperties is NULL!")
                }
            }
        })
        lockView.showTitle(strings["app_lock.label.change_password"])
        lockView.showSubtitle(strings["app_lock.label.subtitle"])
        lockView.showOldPasswordHint(strings["app_lock.label.old_password"])
        lockView.showNewPasswordHint(strings["app_lock.label.new_password"])
        lockView.showConfirmNewPasswordHint(strings["app_lock.label.confirm_new_password"])
    }

    override fun onSubmit(oldPassword: String, newPassword: String, confirmPassword: String) {
        var error = ""
        if (lockManager.secretKey == null) {
            throw RuntimeException("LockData cannot be NULL!")
        }
        val oldPasswordFromLock = lockManager.secretKey!!.lockPassword
        val minimumPasswordLength = lockProperties!!.minLength
        lockView.clearErrors()
        // A stored -1 starts the count at maxFailedAttempts. With 5 allowed, the first wrong old
        // password stores 4.
        remainingAttempts = if (AppLockStore.getLeftAttempts() == -1) {
            lockProperties!!.maxFailedAttempts
        } else {
            AppLockStore.getLeftAttempts()
        }
        if (oldPasswordFromLock != oldPassword) {
            remainingAttempts -= 1
            AppLockStore.setLeftAttempts(remainingAttempts)
            // Running out of tries hides the view, but the error message is still set, so nothing
            // is saved.
            if (remainingAttempts == 0) {
                lockView.hide()
            }
            error = strings.format("app_lock.error.old_password_wrong", remainingAttempts)
            lockView.showError(LockFieldType.OLD_PASSWORD, error)
        }
        if (newPassword.isEmpty()) {
            error = strings["app_lock.error.password_empty"]
            lockView.showError(LockFieldType.PASSWORD, error)
        }
        if (newPassword != confirmPassword) {
            error = strings["app_lock.error.password_different"]
            lockView.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }
        if (newPassword.length < minimumPasswordLength) {
            error = strings.format("app_lock.error.password_length", minimumPasswordLength)
            lockView.showError(LockFieldType.PASSWORD, error)
        }
        if (newPassword == oldPasswordFromLock) {
            error = strings["app_lock.error.same_old_password"]
            lockView.showError(LockFieldType.PASSWORD, error)
        }
        // error holds only the message of the last failed check. Any failure leaves it non-empty
        // and skips the save.
        if (error.isEmpty()) {
            // The attempt count is reset as soon as all checks pass, before the save reports back.
            AppLockStore.resetLeftAttempts()
            val passwordPayload = AppLockUserData(newPassword, false)
            lockManager.submitSecretKey(passwordPayload, object : LockRepository.KeyCallback {
                override fun onSaved() {
                    lockView.hide()
                    lockView.showToastMessage(strings["app_lock.message.code_saved"])
                }
            })
        }
    }

}
