/*
 * A ShapeDrawable with an oval shape whose paint colour is set once, at construction, from a hex
 * string.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/** The dot that marks an unread message row: a plain filled circle. */
class UnreadOrbDrawable : ShapeDrawable(OvalShape()) {
    init {
        paint.color = Color.parseColor("#2196F3")
    }
}
