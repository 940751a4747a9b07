/*
 * Keeps animation state for one owner: the info for the current animation, the running
 * ValueAnimator, a list of AnimationInfo entries, and a listener that drops the animator reference
 * once that animator ends.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorStateHolder {
    public AnimationInfo current = null;
    public ValueAnimator currentAnimator = null;
    public final ArrayList<AnimationInfo> animations = new ArrayList<>();
    public final Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            // Identity check, so an older animator that ends after a newer one became current does
            // not clear the newer reference.
            if (AnimatorStateHolder.this.currentAnimator == animator) {
                AnimatorStateHolder.this.currentAnimator = null;
            }
        }
    };

    /**
     * Pairs an int array of target values with the ValueAnimator that moves toward them.
     */
    public static final class AnimationInfo {
        public final ValueAnimator animator;
        public final int[] targetValues;

        public AnimationInfo(int[] targetValues, ValueAnimator valueAnimator) {
            this.targetValues = targetValues;
            this.animator = valueAnimator;
        }
    }
}
