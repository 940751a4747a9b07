/*
 * Forwards each animator frame to the target as an int; the animator must produce Integer values,
 * or the cast fails.
 */
package o;

import android.animation.ValueAnimator;

final class ValueAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private AnimatedValueTarget target;

    ValueAnimationUpdateListener(AnimatedValueTarget target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.target.applyAnimatedValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
