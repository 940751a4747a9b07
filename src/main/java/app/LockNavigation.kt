/*
 * Forwards straight to AppLockStore.resetLeftAttempts and keeps no state of its own.
 */
package app

import o.AppLockStore

/** What follows an unlock: the count of failed passcode attempts starts again. */
object LockNavigation {
    @JvmStatic
    fun onUnlocked() = AppLockStore.resetLeftAttempts()
}
