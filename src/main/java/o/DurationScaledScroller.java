/*
 * Scroller that multiplies each requested scroll duration by scaleFactor before starting, so
 * scrolls run slower or faster than asked.
 */
package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScaledScroller extends Scroller {
    double scaleFactor = 1.0d;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dX, int dY, int duration) {
        // The cast truncates toward zero: 250 ms gives 375 at factor 1.5 and 2 at factor 0.01.
        int scaledDuration = (int) (((double) duration) * this.scaleFactor);
        super.startScroll(startX, startY, dX, dY, scaledDuration);
    }
}
