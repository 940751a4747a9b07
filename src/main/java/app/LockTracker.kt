/*
 * Two static entry points for Java callers, each writing one fixed line at info level through
 * AppLogger.
 */
package app

import o.AppLogger

/** Records the lock screen's fingerprint use in the app's log. */
object LockTracker {
    @JvmStatic
    fun fingerprintShown() = AppLogger.info("app lock: fingerprint dialog shown")

    @JvmStatic
    fun fingerprintSucceeded() = AppLogger.info("app lock: unlocked with fingerprint")
}
