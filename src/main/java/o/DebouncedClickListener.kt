/*
 * Stores the elapsedRealtime of the last forwarded click; that clock is monotonic and unaffected
 * by wall-clock changes.
 */
package o

import android.os.SystemClock
import android.view.View

/** Passes a click on only when debounceFrameMs have passed since the last click it passed on. */
class DebouncedClickListener(private val debounceFrameMs: Long, private val listener: () -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero marks that no click has passed yet. With 500 ms, clicks at 1000, 1300 and 1600 ms
        // pass the first and the third.
        if (lastClickTime == 0L || now - lastClickTime >= debounceFrameMs) {
            lastClickTime = now
            listener()
        }
    }
}
