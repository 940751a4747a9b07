/*
 * Keeps, for each monitor, the elapsed-realtime moment of its latest foreground entry; the static
 * start sets it and stop resets it to -1.
 */
package common

import android.os.SystemClock

/** Marks the app's foreground entries: started on each foreground entry, stopped on leaving it. */
class ForegroundMonitor {
    private var startedAt = -1L

    fun stop() {
        startedAt = -1L
    }

    companion object {
        @JvmStatic
        fun start(monitor: ForegroundMonitor) {
            monitor.startedAt = SystemClock.elapsedRealtime()
        }
    }
}
