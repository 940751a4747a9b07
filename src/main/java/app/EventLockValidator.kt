/*
 * Validates a new event lock password and its confirmation, reporting each failure to the lock
 * view and saving the password only when no check failed.
 */
package app

import o.Localizer
import o.ServiceLocator
import com.prirero.android.lock.data.LockFieldType

class EventLockValidator(private val lockView: EventLockContract.LockView): EventLockContract.Validator {

    private val strings: Localizer = ServiceLocator.localizer()
    private val eventMapper: EventLockManager = EventLockManager

    override fun validate(password: String, confirmation: String) {
        val event = ServiceLocator.eventRepository().event
        var error = ""
        // Throws if the current event has no lock properties.
        val minLength = event.eventLockProperties!!.minLength

        lockView.clearErrors()
        if (password.isEmpty()) {
            error = strings.getString("event_lock.error.password_empty")
            lockView.showError(LockFieldType.PASSWORD, error)
        }

        if (password != confirmation) {
            error = strings.getString("event_lock.error.password_different")
            lockView.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }

        // Checks run independently: an empty password with confirmation "x" and minLength 4
        // triggers all three errors, and error keeps the last message.
        if (password.length < minLength) {
            error = strings.format("event_lock.error.password_length", minLength)
            lockView.showError(LockFieldType.PASSWORD, error)
        }

        if (error.isEmpty()) {
            // If saving returns false, no message is shown and the view stays open.
            if (eventMapper.saveLockData(LockUserData(password))) {
                lockView.showToastMessage(strings.getString("event_lock.message.code_saved"))
                lockView.hideView()
            }
        }
    }
}
