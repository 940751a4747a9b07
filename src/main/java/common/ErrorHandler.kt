/*
 * Passes the throwable to AppLogger.error and returns what it returns.
 */
package common

import o.AppLogger

/** Reports an error that a background load or script could not pass on to a screen. */
object ErrorHandler {
    @JvmStatic
    fun handle(t: Throwable) = AppLogger.error(t)
}
