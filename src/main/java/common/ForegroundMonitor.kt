package common

import android.os.SystemClock

/** Measures how long the app stays in the foreground: started on each foreground entry, stopped on leaving it. */
class ForegroundMonitor {
    private var startedAt = -1L

    /** Milliseconds the app has spent in the foreground, over all its entries. */
    var foregroundMillis = 0L
        private set

    fun stop() {
        if (startedAt >= 0) {
            foregroundMillis += SystemClock.elapsedRealtime() - startedAt
            startedAt = -1L
        }
    }

    companion object {
        @JvmStatic
        fun start(monitor: ForegroundMonitor) {
            monitor.startedAt = SystemClock.elapsedRealtime()
        }
    }
}
