package o

import android.animation.TypeEvaluator
import android.graphics.Rect

/**
 * Casts below throw ClassCastException unless both values are Rect. The rect field is never set
 * here, so each call returns a new Rect.
 */
internal class RectEvaluator : TypeEvaluator<Any> {

    /**
     * When null, a new Rect is returned on every evaluate call. When non-null,
     * this rect will be modified and returned on every evaluate.
     */
    private var rect: Rect? = null

    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        val start = startValue as Rect
        val end = endValue as Rect
        // Each edge is interpolated independently and truncated toward zero, e.g. left 0 to 10 at
        // fraction 0.55 gives 5.
        val left = start.left + ((end.left - start.left) * fraction).toInt()
        val top = start.top + ((end.top - start.top) * fraction).toInt()
        val right = start.right + ((end.right - start.right) * fraction).toInt()
        val bottom = start.bottom + ((end.bottom - start.bottom) * fraction).toInt()

        val r = rect
        if (r == null) {
            return Rect(left, top, right, bottom)
        } else {
            r.set(left, top, right, bottom)
            return r
        }
    }
}
