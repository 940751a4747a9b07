/*
 * Validates and saves a change of the event lock code, and holds the stored code model. The
 * constructor shows the new layout when its feature toggle is on, and switches the view to PIN
 * input when the event's lock type is PIN. changePassword checks the entered values against the
 * stored code and the minimum length, and reports each failure on its field. It saves a new
 * LockCode only when no check failed. LockCode keeps the code and a fingerprint flag, which
 * Jackson maps to the JSON keys "code" and "fingerprint".
 */
package app

import core.FeatureToggles
import o.Localizer
import o.ServiceLocator
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class ChangeLockCodePresenter(
        private val mapper: EventLockManager,
        private val listener: ChangeLockCodeContract.View
) : ChangeLockCodeContract.Presenter {

    /**
     * Read only once, in init, to decide whether the view turns the feature on.
     */
    private var viewUrl: FeatureToggles = FeatureToggles.getInstance()
    private val userAction: Localizer = ServiceLocator.localizer()

    init {
        if (viewUrl.isNewLayoutEnabled()) listener.enableFeature()

        // PIN input is chosen only when lock properties exist and their type resolves to PIN;
        // otherwise the view keeps its default input.
        ServiceLocator.eventRepository().event.run {
            val lockProperties = eventLockProperties
            if (lockProperties != null && LockType.fromValue(lockProperties.lockType) == LockType.PIN) {
                listener.usePinInput()
            }
        }

    }

    /**
     * All five checks run every time, so one call can mark several fields at once; errorMessage
     * keeps only the last message, and its emptiness alone decides whether to save. Example:
     * stored "1234", inputs old "1234", new "12", confirm "12", minLength 4: only the length check
     * fails, so nothing is saved.
     */
    override fun changePassword(passwordOld: String, password: String, passwordConfirm: String) {
        var errorMessage = ""

        // Requires both the event's lock properties and stored lock data; either one being null
        // throws here.
        ServiceLocator.eventRepository().event.eventLockProperties!!.run {

            val oldPassword = mapper.loadLockData()!!.lockPassword
            val codeLength = minLength
            // Removes errors from a previous attempt before new ones are shown.
            listener.clearErrors()

            // check chain
            if (oldPassword != passwordOld) {
                errorMessage = userAction.getString("event_lock.error.old_password_wrong")
                listener.showError(LockFieldType.OLD_PASSWORD, errorMessage)
            }

            if (password.isEmpty()) {
                errorMessage = userAction.getString("event_lock.error.password_empty")
                listener.showError(LockFieldType.PASSWORD, errorMessage)
            }

            if (password != passwordConfirm) {
                errorMessage = userAction.getString("event_lock.error.password_different")
                listener.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
            }

            if (password.length < codeLength) {
                errorMessage = userAction.format("event_lock.error.password_length", codeLength)
                listener.showError(LockFieldType.PASSWORD, errorMessage)
            }

            if (password == passwordOld) {
                errorMessage = userAction.getString("event_lock.error.same_old_password")
                listener.showError(LockFieldType.PASSWORD, errorMessage)
            }

            // The && short-circuits, so saveLockData runs only when every check passed; a false
            // return leads to the generic message below.
            if (errorMessage.isEmpty() && mapper.saveLockData(LockCode(password))) {
                listener.onCodeSaved()
                listener.showMessage(userAction.getString("event_lock.message.code_saved"))
            } else if (errorMessage.isEmpty()) {
                listener.showMessage("ERROR!")
            }
        }
    }

    /**
     * The no-arg constructor leaves lockPassword unset, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    class LockCode {
        @JsonProperty("code")
        lateinit var lockPassword: String

        @JvmField
        @JsonProperty("fingerprint")
        var useFingerprint = false

        constructor()

        /**
         * Both argument constructors throw on a null code, so those instances always hold one;
         * this constructor leaves useFingerprint false.
         */
        constructor(lockPassword: String?, useFingerprint: Boolean) {
            if (lockPassword == null) {
                throw RuntimeException("lockPassword is null")
            }
            this.lockPassword = lockPassword
            this.useFingerprint = useFingerprint
        }

        constructor(lockPassword: String?) {
            if (lockPassword == null) {
                throw RuntimeException("lockPassword cannot be NULL!")
            }
            this.lockPassword = lockPassword
        }
    }
}
