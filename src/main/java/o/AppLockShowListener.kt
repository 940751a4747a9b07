/*
 * When properties arrive, this shows the lock through the controller. It does so only if the
 * controller wants a lock, a user session exists, and the time since the "appLockTime" mark is
 * past the expiration.
 */
package o

import androidx.fragment.app.FragmentManager
import app.AppLockController
import app.AppLockManager
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties

/**
 * Listener used to show AppLock when we have properties.
 */
internal class AppLockShowListener(
    private val controller: AppLockController,
    private val fragmentManager: FragmentManager
) : LockRepository.PropertiesCallback {

    override fun onPropertiesLoaded(appLockProperties: LockProperties) {
        if (controller.shouldShowLock() && AppLockManager.hasUserSession()) {
            val endOfSessionTime = Timings.elapsed("appLockTime")
            // expirationTime is multiplied by 60 * 1000, so a value of 5 needs more than 300000
            // elapsed. A result of -1 from Timings.elapsed also shows the lock.
            if (endOfSessionTime == -1L || endOfSessionTime > controller.lockProperties.expirationTime * 60 * 1000) {
                controller.executeCommand(LockCommand.SHOW_LOCK, fragmentManager)
            }
        }
    }


}
