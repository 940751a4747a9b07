/*
 * Visibility helpers that only ever use VISIBLE and GONE, so a hidden view gives up its space.
 * Each throttled click listener keeps its own timestamp.
 */
package shared

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

/** Visibility helpers for views that rows and adapters show or hide. */
object ViewUtils {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Hides the progress spinner that stands beside [view] in its parent, if there is one. */
    @JvmStatic
    fun hideLoader(view: View) {
        // A view with no ViewGroup parent is left alone. Every ProgressBar among the children is
        // hidden, including view itself if it is one.
        val parent = view.parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ProgressBar) hide(child)
        }
    }

    /** Runs [action] on a click, ignoring clicks that come within [intervalMs] of the last one that ran. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMs: Long, action: () -> Unit) {
        // With 500 ms, clicks at 1000, 1300 and 1600 run the first and third. Zero marks that no
        // click has run yet.
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                action()
            }
        }
    }
}
