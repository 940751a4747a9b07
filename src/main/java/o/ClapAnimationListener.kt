/*
 * Keeps ClapView's visibleClaps count equal to the clap animations in progress. The count goes up
 * when an animation starts. When it ends, the image is hidden, removed from the view and the count
 * goes down.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

class ClapAnimationListener internal constructor(
    private val view: ClapView,
    private val imageView: ImageView,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.visibleClaps.incrementAndGet()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        imageView.visibility = View.GONE
        view.removeView(imageView)
        view.visibleClaps.decrementAndGet()
    }
}
