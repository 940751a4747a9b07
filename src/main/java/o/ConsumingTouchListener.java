package o;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event it receives.
final class ConsumingTouchListener implements View.OnTouchListener
{
    /**
     * Returning true marks every event as handled, so none reach other handlers behind this view.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
