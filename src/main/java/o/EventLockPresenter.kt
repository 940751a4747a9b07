/*
 * Runs the event lock screen: it decides whether fingerprint unlock is offered, checks typed
 * passwords and counts failed tries. The remaining count is kept in default shared preferences
 * under "eventLeftAttempts", where -1 means no count is stored. loadAttemptsLeft must run before
 * onPasswordEntered, or the counter starts at 0. When the tries run out, the user's secure lock
 * entry is removed, the event is cleared and the event list is shown.
 */
package o

import android.preference.PreferenceManager
import app.EventLockContract
import app.EventLockManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.launch

class EventLockPresenter(
    private val userStore: EventLockManager,
    private val prireRoEvent: PrireRoEvent,
    private val lockView: EventLockContract.View
) : EventLockContract.Presenter {

    init {
        EventLockManager.getInstance()
    }

    /**
     * !! throws during construction if the event has no lock properties.
     */
    private var lockProperties: LockProperties = prireRoEvent.eventLockProperties!!
    private var attemptsLeft: Int = 0

    override fun setupFingerprint() {
        val user = EventLockManager.loadLockData()
        // Fingerprint is offered only when the properties allow it and lock data exists; the saved
        // useFingerprint choice is passed to the view.
        if (lockProperties.isFingerprintAllowed() && user != null) {
            lockView.showFingerprintDialogOnResume(user.useFingerprint)
        } else {
            lockView.disableFingerprintAuth()
        }
    }

    @Suppress("MagicNumber")
    override fun onPasswordEntered(password: String) {
        val user = EventLockManager.loadLockData()
        if (user != null) {
            val userPassword = user.lockPassword
            // On a match, fingerprint use is switched off and saved, and the stored counter goes
            // back to -1.
            if (userPassword == password) {
                EventLockManager.loadLockData()?.let {
                    it.useFingerprint = false
                    EventLockManager.saveLockData(it)
                }
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).edit()
                    .putInt("eventLeftAttempts", -1)
                    .apply()
                lockView.hideView()
            } else {
                // With maxFailedAttempts 3, a first miss stores 2 and shows 2. A third miss
                // reaches 0, stores -1 and starts the wipe.
                attemptsLeft--
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).edit()
                    .putInt("eventLeftAttempts", if (attemptsLeft <= 0) -1 else attemptsLeft)
                    .apply()
                if (attemptsLeft <= 0) {
                    // The wipe runs on the application scope, so it can finish after the screen
                    // goes away; key removal and event clearing finish before the list is shown.
                    ServiceLocator.applicationScope.launch {
                        ServiceLocator.securePreferences("event_lock_user_data_secure_preferences")
                            .edit()
                            .remove(
                                EventLockManager.userKey(prireRoEvent)
                            )
                            .apply()

                        ServiceLocator.eventRepository().clearEvent(
                            prireRoEvent = prireRoEvent
                        )
                        lockView.showEventList()
                    }
                } else {
                    val errorMessage = ServiceLocator.localizer().format(
                            "event_lock.error.password_wrong", attemptsLeft
                        )
                    lockView.showError(errorMessage)
                }
            }
        }
    }

    override fun loadAttemptsLeft() {
        // A stored -1 starts a fresh run at maxFailedAttempts; any other stored value resumes the
        // count.
        attemptsLeft = if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .getInt("eventLeftAttempts", -1) == -1
        ) {
            lockProperties.maxFailedAttempts
        } else {
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                .getInt("eventLeftAttempts", -1)
        }
    }

    /**
     * Only holds a strategy, name and items; run does nothing.
     */
    class LockRunnable : Runnable {
        var strategy: TaskConfig? = null
        var name: String? = null
        var items: List<String>? = null

        constructor(strategy: TaskConfig, name: String, items: List<String>) {
            this.strategy = strategy
            this.name = name
            this.items = items
        }

        private constructor() {
        }

        override fun run() {}
    }
}
