/*
 * The Rect constructor copies the four edge ints, so later changes to that Rect never alter the
 * Bounds.
 */
package o

import android.graphics.Rect

/** A window's layout as `ClapView.Metrics` holds it. */
object WindowLayout {
    /** A window's bounds, equal when their edges are. */
    data class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
        constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)
    }
}
