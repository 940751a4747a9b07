/*
 * Drives a search highlight's pulse: each animation frame writes the animated float into the
 * drawable's selectedInset, then invalidates it so draw repaints the grown rectangles.
 */
package o;

import android.animation.ValueAnimator;

public final class HighlightUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private SearchHighlightDrawable drawable;

    public HighlightUpdateListener(final SearchHighlightDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.drawable.selectedInset = (float)valueAnimator.getAnimatedValue();
        this.drawable.invalidateSelf();
    }
}
