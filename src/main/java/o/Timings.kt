/*
 * Keeps one start time per key in a concurrent map, measured on the monotonic elapsedRealtime
 * clock, so wall-clock changes never skew a result.
 */
package o

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** Named stopwatches: `start` marks a key's time, `elapsed` gives the milliseconds since, or -1 for a key never started. */
object Timings {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(key: String) {
        // Starting a key again overwrites its earlier time: start at 1000 and again at 1200, then
        // elapsed at 1250 gives 50.
        starts[key] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun elapsed(key: String): Long = starts[key]?.let { SystemClock.elapsedRealtime() - it } ?: -1L
}
