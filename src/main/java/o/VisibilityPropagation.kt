/*
 * Computes per-view start delays for a visibility transition so that views animate in a wave
 * spreading from one edge of the scene root. getStartDelay measures how far the view's recorded
 * center lies from the edge opposite the gravity side, plus its sideways offset from the
 * epicenter. It divides that distance by the root's width or height, then scales the transition
 * duration by the result and by speed.
 */
package o

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat as AnimatorBuilder
import androidx.transition.Transition as SceneTransition
import androidx.transition.TransitionValues as ViewTransitionValues
import androidx.transition.VisibilityPropagation as VisibilityPropagationBase

class VisibilityPropagation : VisibilityPropagationBase() {
    /**
     * Divisor on every delay; a larger value shortens all of them.
     */
    private var speed = 3f
    internal var gravity = Gravity.BOTTOM

    override fun getStartDelay(
        sceneRoot: ViewGroup, transitionValues: SceneTransition,
        startValues: ViewTransitionValues?, endValues: ViewTransitionValues?
    ): Long {
        if (startValues == null && endValues == null) {
            return 0
        }
        val epicenter = transitionValues.epicenter
        val vis: Int
        val infoValues: ViewTransitionValues?
        // A missing visibility counts as GONE (8).
        if (endValues == null || (if (startValues == null)
                8
            else
                startValues.values["android:visibilityPropagation:visibility"] as Int? ?: 8) == 0
        ) {
            // No end values, or a start visibility of 0 (VISIBLE), selects the start values and a
            // negative sign; otherwise the end values are used with a positive sign.
            vis = -1
            infoValues = startValues
        } else {
            vis = 1
            infoValues = endValues
        }
        val center = infoValues?.values?.get("android:visibilityPropagation:center") as IntArray?
        val x = center?.get(0) ?: -1
        val y = center?.get(1) ?: -1
        val loc = IntArray(2)
        sceneRoot.getLocationOnScreen(loc)
        val left = loc[0] + Math.round(sceneRoot.translationX)
        val top = loc[1] + Math.round(sceneRoot.translationY)
        val right = left + sceneRoot.width
        val bottom = top + sceneRoot.height
        val epicenterX: Int
        val epicenterY: Int
        if (epicenter != null) {
            epicenterX = epicenter!!.centerX()
            epicenterY = epicenter!!.centerY()
        } else {
            epicenterX = (left + right) / 2
            epicenterY = (top + bottom) / 2
        }
        var gravity = gravity
        // START and END resolve to LEFT or RIGHT by the root's layout direction, so END means LEFT
        // in right-to-left layouts.
        gravity = if (gravity == Gravity.END) {
            if (AnimatorBuilder.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL)
                Gravity.LEFT
            else
                Gravity.RIGHT
        } else if (gravity == Gravity.START) {
            if (AnimatorBuilder.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL)
                Gravity.RIGHT
            else
                Gravity.LEFT
        } else {
            gravity
        }
        val distance: Float
        when (gravity) {
            // For example, with BOTTOM gravity, root top 0, view center (300, 400) and epicenter
            // (300, 500), distance = 400 − 0 + 0 = 400.
            Gravity.LEFT -> distance = (right - x + Math.abs(epicenterY - y)).toFloat()
            Gravity.RIGHT -> distance = (x - left + Math.abs(epicenterY - y)).toFloat()
            Gravity.TOP -> distance = (bottom - y + Math.abs(epicenterX - x)).toFloat()
            Gravity.BOTTOM -> distance = (y - top + Math.abs(epicenterX - x)).toFloat()
            else -> distance = 0f
        }

        val maxDistance: Float
        // This check uses the unresolved field, so START and END also pick the width.
        if (this.gravity == Gravity.LEFT || this.gravity == Gravity.RIGHT || this.gravity == Gravity.START || this.gravity == Gravity.END) {
            maxDistance = sceneRoot.width.toFloat()
        } else {
            maxDistance = sceneRoot.height.toFloat()
        }
        val fraction = distance / maxDistance
        var duration: Long = transitionValues.duration
        if (duration < 0) {
            duration = 300
        }
        // Continuing the example with a 1000-pixel-tall root: fraction 0.4, default duration 300
        // and speed 3 give 300 × 1 / 3 × 0.4 = 40.
        return Math.round(duration.toFloat() * vis / speed * fraction).toLong()
    }
}
