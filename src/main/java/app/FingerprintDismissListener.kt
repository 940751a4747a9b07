package app

import com.prirero.android.PrireRoActivity

/**
 * Runs the unlock navigation once the lock screen has finished dismissing.
 */
class FingerprintDismissListener : LockScreenContract.ScreenView.DismissListener {
    override fun onDismissed(activity: PrireRoActivity) {
        LockNavigation.onUnlocked()
    }
}
