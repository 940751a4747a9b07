/*
 * Drops clicks that arrive within interval ms of the last completed action.
 */
package o

import android.os.SystemClock
import android.view.View

class ThrottledClickListener internal constructor(private val interval: Long, private val action: () -> Unit) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()

        if (now - lastClick < interval) {
            return
        }

        action()
        // The stamp is taken after the action, so a slow action's run time does not count toward
        // the interval.
        lastClick = SystemClock.elapsedRealtime()
    }
}
