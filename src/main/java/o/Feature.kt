package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object Feature {
    /**
     * Makes the view visible and animates its height from the
     * current height to [h1].
     */
    @JvmStatic
    fun animateHeight(view: View, h1: Int,) {
        // view.height is 0 if the view has not been laid out, so the animation then grows from
        // zero.
        val h0 = view.height
        view.visibility = View.VISIBLE
        val objectAnimator = ValueAnimator.ofInt(h0, h1)
        objectAnimator.addUpdateListener {
            // The height is written on every frame. requestLayout is needed for the new height to
            // take effect.
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        objectAnimator.interpolator = DecelerateInterpolator()
        objectAnimator.duration = 1000L
        objectAnimator.start()

    }
}
