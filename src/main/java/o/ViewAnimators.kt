/*
 * Each function builds an ObjectAnimator on one View property between the two given values but
 * does not start it; the caller sets the timing and starts it.
 */
package o

import android.animation.ObjectAnimator
import android.view.View

/** The property animations of a view that the clap icons play. */
object ViewAnimators {
    fun scaleX(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)

    fun scaleY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)

    /**
     * View.Y is the view's top plus translationY, so these values are positions in the parent,
     * applied by changing translationY.
     */
    fun moveY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.Y, from, to)

    fun fade(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
}
