/*
 * Ends the lock flow by calling LockNavigation.onUnlocked once the lock view's activity is
 * destroyed.
 */
package app

import android.app.Activity
import common.ShowLockContract

class FingerprintDismissListener : ShowLockContract.LockView.DestroyedListener {
    override fun onDestroyed(activity: Activity) {
        LockNavigation.onUnlocked()
    }
}
