/*
 * One shared timer that holds the elapsed-realtime moment of its creation or of the latest reset.
 */
package common

import android.os.SystemClock

/** Time since the user's last activity in the app; reset whenever a screen resumes or pauses. */
class IdleTimer private constructor() {
    private var lastActivity = SystemClock.elapsedRealtime()

    fun reset() {
        lastActivity = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmStatic
        val instance = IdleTimer()
    }
}
